/*
 * Negative-button handler for the episode dialog. It reports cancellation to the dialog's listener
 * and skips the call when no listener is set.
 */
package bravilin.mfilm.ui.episode;

import android.content.DialogInterface;

class EpisodeCancelListener implements DialogInterface.OnClickListener {
	final EpisodeSelectDialog dialog;
	
	EpisodeCancelListener(EpisodeSelectDialog dia) {
		dialog = dia;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		if (dialog.listener != null) {
			dialog.listener.onCancelled();
		}
	}
}
