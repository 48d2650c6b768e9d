/*
 * Tapping the quick-info area opens the rating dialog for the activity's current VOD, with a
 * callback that reloads detail when the dialog reports success.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

import bravilin.mfilm.auth.RatingDialog;

class QuickInfoClickListener implements View.OnClickListener {
	final VodDetailActivity activity;

	QuickInfoClickListener(VodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RatingDialog.showRatingDialog(activity,
				activity.vod, new QuickInfoResultCallback(this));
	}
}
