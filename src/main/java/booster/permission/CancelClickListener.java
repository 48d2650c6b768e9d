/*
 * Closes the update dialog when its Cancel button is pressed and does nothing more; UpdateChecker
 * passes itself in when it builds that dialog.
 */
package booster.permission;

import android.content.DialogInterface;

/***
 * internal click listener for Cancel button
 * 
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker checker;

	CancelClickListener(UpdateChecker checker) {
		this.checker = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
