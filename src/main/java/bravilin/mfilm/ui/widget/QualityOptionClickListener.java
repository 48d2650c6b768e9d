/*
 * Click handler for the quality chooser. Each of the three option views maps to level 0, 1 or 2,
 * which goes to RPlayerView.switchQuality. The chooser layout is hidden after any click, even one
 * from a view that matches none of the three.
 */
package bravilin.mfilm.ui.widget;

import android.view.View;

class QualityOptionClickListener implements View.OnClickListener {

    final RMediaController controller;

    QualityOptionClickListener(RMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if(v == controller.qualityLowLayout) {
            controller.playerView.switchQuality(0);
        } else if(v == controller.qualityNormalLayout) {
            controller.playerView.switchQuality(1);
        } else if(v == controller.qualityHighLayout) {
            controller.playerView.switchQuality(2);
        }
        controller.chooseQualityLayout.setVisibility(View.GONE);
    }
}
