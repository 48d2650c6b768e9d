/*
 * Listener for the popup dialog's positive button; its onClick does nothing with the dialog or its
 * owner.
 */
package bravilin.mfilm.ui.episode;

import android.content.DialogInterface;

class PopupDismissListener implements DialogInterface.OnClickListener {
	final PopupAdLoadListener loadListener;
	
	PopupDismissListener(final PopupAdLoadListener owner) {
		loadListener = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
