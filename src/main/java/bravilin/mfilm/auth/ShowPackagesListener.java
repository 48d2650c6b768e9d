/*
 * Switches the gift dialog from the film section to the package section by hiding one layout and
 * showing the other; nothing here switches back.
 */
package bravilin.mfilm.auth;

import android.view.View;
import android.widget.LinearLayout;

class ShowPackagesListener implements View.OnClickListener {

    final GiftDialog dialog;
    private final LinearLayout layoutTangPhim;
    private final LinearLayout layoutTangGoi;

    ShowPackagesListener(GiftDialog dialog, LinearLayout layoutTangPhim, LinearLayout layoutTangGoi) {
        this.dialog = dialog;
        this.layoutTangPhim = layoutTangPhim;
        this.layoutTangGoi = layoutTangGoi;
    }

    @Override
    public void onClick(View v) {
        layoutTangPhim.setVisibility(View.GONE);
        layoutTangGoi.setVisibility(View.VISIBLE);
    }

}
