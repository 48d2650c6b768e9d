/*
 * Dialog listener for MainActivity that passes every button press to buyPromotionPackage; the
 * activity is its only state.
 */
package bravilin.mfilm.ui.activity;

import android.content.DialogInterface;

class PromotionConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	PromotionConfirmListener(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Any button of the promotion dialog buys the promotion package, since the button index is
	 * ignored.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.buyPromotionPackage();
	}
}
