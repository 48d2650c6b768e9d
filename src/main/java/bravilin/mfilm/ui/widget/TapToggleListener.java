/*
 * Gesture listener that toggles the controller's controls on each single tap, taking the
 * visibility of topControls as the current state. It returns true to consume the tap.
 */
package bravilin.mfilm.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TapToggleListener extends GestureDetector.SimpleOnGestureListener {

    final RMediaController controller;

    TapToggleListener(RMediaController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if(controller.topControls.getVisibility() != View.VISIBLE) {
            controller.showControls(true);
        }
        else {
            controller.showControls(false);
        }
        return true;
    }
}
