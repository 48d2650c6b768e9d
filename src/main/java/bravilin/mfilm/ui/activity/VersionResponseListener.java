/*
 * Volley success listener for the latest-version request; it writes the raw reply to the verbose
 * log and does nothing else.
 */
package bravilin.mfilm.ui.activity;

import com.android.volley.Response;

import booster.log.Logger;

/**
 * Only logs the reply to the version request, as VersionCheckListener does.
 */
class VersionResponseListener implements Response.Listener<String> {
	final MainActivity activity;

	VersionResponseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		Logger.verbose(MainActivity.TAG, "getLastVersion: " + response);
	}
}
