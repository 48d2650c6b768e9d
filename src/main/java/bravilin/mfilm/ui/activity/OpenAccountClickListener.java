/*
 * Dialog button handler that starts AccountActivity from the detail activity; it ignores the
 * dialog and the button index, so any button wired to it does the same.
 */
package bravilin.mfilm.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The negative button opens the account screen, where packages are bought.
 */
class OpenAccountClickListener implements DialogInterface.OnClickListener {
	final VodDetailActivity activity;

	OpenAccountClickListener(VodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, AccountActivity.class);
		activity.startActivity(intent);
	}
}
