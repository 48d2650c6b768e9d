/*
 * Receives the raw comment list response for VodDetailActivity and hides the progress indicator. A
 * null body gets a toast; otherwise the body goes to CommentLoader, whose result arrives in
 * CommentListCallback.
 */
package bravilin.mfilm.ui.activity;

import booster.net.ajax.AjaxResultHandler;
import booster.util.ToastUtil;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.parser.CommentLoader;

/**
 * Handles VOD comment list response
 */
class CommentLoadCallback implements AjaxResultHandler {
	final VodDetailActivity activity;

	CommentLoadCallback(VodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onCacheHit(String url, String data) {
		// Cache hits are accepted without hiding progress or parsing.
		return true;
	}

	@Override
	public boolean onResponse(String url, String data, int updateStatus) {
		AppClass.setProgressVisible(activity, false);
		if (data == null)
			ToastUtil
					.showShort(activity, "Kh\u00f4ng l\u1ea5y \u0111\u01b0\u1ee3c danh s\u00e1ch b\u00ecnh lu\u1eadn");
		else {
			new CommentLoader().parse(data, new CommentListCallback(this));
		}
		return false;
	}
}
