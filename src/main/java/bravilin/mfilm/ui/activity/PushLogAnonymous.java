/*
 * Ajax callback that only logs the Subscriber.push reply; it never uses the activity it holds.
 */
package bravilin.mfilm.ui.activity;

import booster.log.Logger;
import booster.net.ajax.AjaxResultHandler;

/**
 * Behaves like PushLogSubscriber: cache hits return true silently, and network responses log the
 * content alone, since no subscriber is known.
 */
class PushLogAnonymous implements AjaxResultHandler {
	final MainActivity activity;
	
	PushLogAnonymous(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onCacheHit(String url, String content) {
		return true;
	}

	@Override
	public boolean onResponse(String url, String content, int responseCode) {
		Logger.warn(MainActivity.TAG, "Subscriber.push: " + content);
		// Always reports false after logging, whatever the response code or content.
		return false;
	}
}
