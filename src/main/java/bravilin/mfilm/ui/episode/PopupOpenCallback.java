/*
 * Receives the reply to the popup click report sent by PopupOkListener and ignores it, returning
 * false for cache hits and responses.
 */
package bravilin.mfilm.ui.episode;

import booster.net.ajax.AjaxResultHandler;

class PopupOpenCallback implements AjaxResultHandler {
	final PopupOkListener okListener;
	
	PopupOpenCallback(final PopupOkListener owner) {
		okListener = owner;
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
