/*
 * Tapping the free-offer message buys the package named "PHIM" through the detail activity's
 * buyPackage.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {
	final VodDetailActivity activity;

	PurchaseClickListener(VodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.buyPackage("PHIM");
	}
}
