/*
 * Reacts to the rating dialog's outcome: true reloads the detail screen, bypassing the cache;
 * false does nothing.
 */
package bravilin.mfilm.ui.activity;

import bravilin.mfilm.auth.ResultListener;

class QuickInfoResultCallback implements ResultListener {
	final QuickInfoClickListener quickInfoListener;

	QuickInfoResultCallback(QuickInfoClickListener quickInfoListener) {
		this.quickInfoListener = quickInfoListener;
	}

	@Override
	public void onResult(boolean result) {
		if (result) {
			quickInfoListener.activity.loadDetail(true);
		}
	}
}
