/*
 * Click handler for the account screen's Wi-Fi image; it opens WifiLoginDialog through its static
 * showDialog and ignores the clicked view.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

import bravilin.mfilm.auth.WifiLoginDialog;

/**
 * Handles click on the Wi-Fi image
 */
class WifiImageClickListener implements View.OnClickListener {
	final AccountActivity activity;

	WifiImageClickListener(AccountActivity activity) {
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
