/*
 * Result callback that only logs the finished request's result as a warning under the activity's
 * tag and returns false; it never touches the activity it holds.
 */
package bravilin.mfilm.ui.activity;

import booster.log.Logger;
import booster.net.ajax2.ResultCallback;
import bravilin.mfilm.data.model.XmlResponse;

class AjaxFinishedCallback implements ResultCallback<XmlResponse> {
	final MainActivity activity;
	
	AjaxFinishedCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onResult(String path, XmlResponse result, int resultCode,
			String message) {
		Logger.warn(MainActivity.TAG, "Ajax2 finished: " + result);
		return false;
	}
}
