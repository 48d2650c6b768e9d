/*
 * Click handler that opens EmailUpdateDialog for AccountActivity, passing an EditFieldCallback
 * that holds this listener so the result can reach the activity's e-mail field.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

import bravilin.mfilm.auth.EmailUpdateDialog;

/**
 * Handles click to update the e-mail
 */
class EditFieldClickListener implements View.OnClickListener {
	final AccountActivity activity;

	EditFieldClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EmailUpdateDialog.showDialog(activity, 
				new EditFieldCallback(this));
	}
}
