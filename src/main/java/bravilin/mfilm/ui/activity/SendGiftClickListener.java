/*
 * Account-screen click handler that opens the gift dialog through GiftDialog's static helper.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

import bravilin.mfilm.auth.GiftDialog;

class SendGiftClickListener implements View.OnClickListener {
	final AccountActivity activity;

	SendGiftClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens GiftDialog with a null second argument.
		GiftDialog.showGiftDialog(activity, null);
	}
}
