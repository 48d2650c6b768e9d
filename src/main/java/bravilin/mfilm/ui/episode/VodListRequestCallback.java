/*
 * Hands a fetched VOD page to the fragment, from both a cache hit and a network response, after
 * hiding the progress indicator. A body is parsed only while the fragment's loaded flag is false.
 * onResponse returns ResponseParser.isSuccess of the body, and onCacheHit returns true.
 */
package bravilin.mfilm.ui.episode;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.parser.ResponseParser;
import booster.net.ajax.AjaxResultHandler;

class VodListRequestCallback implements AjaxResultHandler {
	final VodListFragment fragment;
	
	VodListRequestCallback(VodListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onCacheHit(String path, String result) {
		AppClass.setProgressVisible(this.fragment.getActivity(), false);
		if (result != null) {
			if (!this.fragment.loaded) {
				this.fragment.loadFromResponse(result);
			}
		}
		return true;
	}

	@Override
	public boolean onResponse(String path, String result, int responseCode) {
		AppClass.setProgressVisible(this.fragment.getActivity(), false);
		if (result != null) {
			if (!fragment.loaded) {
				fragment.loadFromResponse(result);
			}
		}
		return ResponseParser.isSuccess(result);
	}
}
