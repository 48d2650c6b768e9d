/*
 * Receives the reply to the banner click report sent by BannerTouchListener and ignores it,
 * returning false for cache hits and responses.
 */
package bravilin.mfilm.ui.episode;

import booster.net.ajax.AjaxResultHandler;

class BannerClickCallback implements AjaxResultHandler {
	final BannerTouchListener banner;
	
	BannerClickCallback(final BannerTouchListener owner) {
		banner = owner;
	}

	@Override
	public boolean onCacheHit(String url, String content) {
		return false;
	}

	@Override
	public boolean onResponse(String url, String content, int error) {
		return false;
	}
}
