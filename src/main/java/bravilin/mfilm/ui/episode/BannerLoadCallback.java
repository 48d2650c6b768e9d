/*
 * Handles the banner request started in loadPopupAndBanner: a response with a non-null URL is
 * parsed by BannerLoader, and BannerDataListener then shows or hides the banner WebView.
 */
package bravilin.mfilm.ui.episode;

import booster.net.ajax.AjaxResultHandler;
import bravilin.mfilm.data.parser.BannerLoader;

class BannerLoadCallback implements AjaxResultHandler {
	final HomePageFragment fragment;
	
	BannerLoadCallback(final HomePageFragment owner) {
		fragment = owner;
	}

	@Override
	public boolean onCacheHit(String url, String content) {
		return false;
	}

	@Override
	public boolean onResponse(String url, String content, int error) {
		BannerLoader parser = null;
		if (url != null) {
			parser = new BannerLoader();
			parser.load(content, new BannerDataListener(this));
		}
		return false;
	}
}
