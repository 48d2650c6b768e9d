/*
 * Ajax callback for the slide menu's category request. Both paths hide progress first, then
 * rebuild the menu from the body through populateMenu(false, ...).
 */
package bravilin.mfilm.ui.episode;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.parser.ResponseParser;
import booster.net.ajax.AjaxResultHandler;

/**
 * Fills the slide menu from cached or fetched content and hides the progress indicator either way.
 */
class CategoryLoadCallback implements AjaxResultHandler {

	final SlideMenuFragment fragment;
	
	CategoryLoadCallback(SlideMenuFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onCacheHit(String url, String content) {
		AppClass.setProgressVisible(fragment.getActivity(), false);
		// Unlike onResponse, this passes a null cached body on too, and a cache hit always reports
		// true.
		fragment.populateMenu(false, content);
		return true;
	}

	@Override
	public boolean onResponse(String url, String content, int responseCode) {
		AppClass.setProgressVisible(fragment.getActivity(), false);
		// A null network body leaves the menu as it was.
		if (content != null) {
			fragment.populateMenu(false, content);
		}
		// The return value is whether the content parses as a success.
		return ResponseParser.isSuccess(content);
	}
}
