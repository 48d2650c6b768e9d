package bravilin.mfilm.ui.activity;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	DialogConfirmListener(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Any button of the dialog reloads account info, since the button index is ignored.
	 */
	@Override
	public void onClick(DialogInterface inf, int arg1) {
		activity.loadAccountInfo();
	}
}
