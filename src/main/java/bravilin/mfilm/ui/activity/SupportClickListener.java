package bravilin.mfilm.ui.activity;

import android.view.View;

import bravilin.mfilm.auth.WifiLoginDialog;

/**
 * Handle click on Support
 */
class SupportClickListener implements View.OnClickListener {
	final AccountActivity activity;

	SupportClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens WifiLoginDialog for this activity.
	 */
	@Override
	public void onClick(View v) {
		WifiLoginDialog.showDialog(activity);
	}
}
