/*
 * Logs the push response body and the shared subscriber's id as a warning. onCacheHit returns true
 * and onResponse false, and neither uses the held activity.
 */
package bravilin.mfilm.ui.activity;

import booster.log.Logger;
import booster.net.ajax.AjaxResultHandler;
import bravilin.mfilm.AppClass;

class PushLogSubscriber implements AjaxResultHandler {
	final MainActivity activity;
	
	PushLogSubscriber(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onCacheHit(String url, String content) {
		return true;
	}

	@Override
	public boolean onResponse(String url, String content, int responseCode) {
		Logger.warn(MainActivity.TAG, "Subscriber.push: " + content
				+ "----" + AppClass.subscriber.subscriberId);
		return false;
	}
}
