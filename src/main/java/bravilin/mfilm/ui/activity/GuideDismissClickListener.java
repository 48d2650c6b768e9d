/*
 * On click, hides VodPlayerActivity's guide overlay and records under the guide_shown key in the
 * default shared preferences that the guide has been seen.
 */
package bravilin.mfilm.ui.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

/**
 * Handles clicks and trigger guide dismiss
 */
class GuideDismissClickListener implements View.OnClickListener {
	final VodPlayerActivity activity;

	GuideDismissClickListener(VodPlayerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.guideLayout.setVisibility(View.GONE);
		// Save state
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(activity);
		// commit writes synchronously, so the flag is stored before the click handler returns.
		sp.edit()
				.putBoolean("bravilin.mfilm.string.guide_shown", true)
				.commit();
	}
}
