/*
 * Positive-button handler of the cancel confirmation dialog; it reaches AccountActivity through
 * the click listener that created it and calls cancelService whatever the button value.
 */
package bravilin.mfilm.ui.activity;

import android.content.DialogInterface;

class CancelPackageConfirmListener implements DialogInterface.OnClickListener {
	final CancelPackageClickListener parent;

	CancelPackageConfirmListener(CancelPackageClickListener clickListener) {
		parent = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Send cancel command
		parent.activity.cancelService();
	}
}
