/*
 * Handles the home page request: cache hits and network responses both hide the progress indicator
 * and, for non-null content, call loadHomeList unless hasData shows a list with groups is already
 * on screen.
 */
package bravilin.mfilm.ui.episode;

import booster.net.ajax.AjaxResultHandler;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.parser.ResponseParser;

class HomeListCallback implements AjaxResultHandler {
	final HomePageFragment fragment;
	
	HomeListCallback(final HomePageFragment owner) {
		fragment = owner;
	}

	@Override
	public boolean onCacheHit(String url, String content) {
		AppClass.setProgressVisible(fragment.getActivity(), false);
		if (content != null && !fragment.hasData) {
			fragment.loadHomeList(content);
		}

		return true;
	}

	@Override
	public boolean onResponse(String url, String content, int error) {
		AppClass.setProgressVisible(fragment.getActivity(), false);
		if (content != null && !fragment.hasData) {
			fragment.loadHomeList(content);
		}

		return ResponseParser.isSuccess(content);
	}
}
