/*
 * Click handler that shows the quality chooser when it is GONE and hides it otherwise. An
 * INVISIBLE chooser therefore counts as shown, and a click sets it to GONE.
 */
package bravilin.mfilm.ui.widget;

import android.view.View;

import booster.log.Logger;

class QualityToggleClickListener implements View.OnClickListener {

    final RMediaController controller;

    QualityToggleClickListener(RMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Logger.debug(RMediaController.TAG, "Change quality");
        if(controller.chooseQualityLayout.getVisibility() == View.GONE) {
            controller.chooseQualityLayout.setVisibility(View.VISIBLE);
        } else {
            controller.chooseQualityLayout.setVisibility(View.GONE);
        }
    }
}
