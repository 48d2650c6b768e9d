/*
 * Ajax callback for the detail screen: cache hits and network replies both hide the progress
 * indicator and pass any non-null body to loadEpisodeList.
 */
package bravilin.mfilm.ui.activity;

import booster.net.ajax.AjaxResultHandler;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.parser.ResponseParser;

/**
 * Parses the episode-list response for the detail screen.
 */
class EpisodeLoadCallback implements AjaxResultHandler {
	final VodDetailActivity activity;

	EpisodeLoadCallback(VodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onCacheHit(String resource, String response) {
		AppClass.setProgressVisible(activity, false);

		// Cached and fresh responses are both parsed; a null body is skipped.
		if (response != null) {
			activity.loadEpisodeList(response);
		}
		// A cache hit always reports true, whatever the body held.
		return true;
	}

	@Override
	public boolean onResponse(String resource, String response, int status) {
		AppClass.setProgressVisible(activity, false);
		// load episode list

		if (response != null) {
			activity.loadEpisodeList(response);
		}

		// Unlike the cache path, the result here depends on whether ResponseParser judges the body
		// a success.
		return ResponseParser.isSuccess(response);
	}
}
