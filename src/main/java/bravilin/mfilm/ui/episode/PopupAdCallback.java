/*
 * Handles the popup request from loadPopupAndBanner: non-null network content is parsed by
 * PopupLoader into PopupAdLoadListener, which may show a dialog; cache hits are ignored and both
 * methods return false.
 */
package bravilin.mfilm.ui.episode;

import booster.net.ajax.AjaxResultHandler;
import bravilin.mfilm.data.parser.PopupLoader;

class PopupAdCallback implements AjaxResultHandler {
	final HomePageFragment fragment;
	
	PopupAdCallback(final HomePageFragment owner) {
		fragment = owner;
	}

	@Override
	public boolean onCacheHit(String url, String content) {
		return false;
	}

	@Override
	public boolean onResponse(String url, String content, int error) {
		PopupLoader parser = null;
		
		if (content != null) {
			parser = new PopupLoader();
			parser.load(content, new PopupAdLoadListener(this));
		}
		
		return false;
	}
}
