/*
 * Receives the comment list parsed by CommentLoader on behalf of CommentLoadCallback. A null
 * result shows a short toast on the detail activity, and a non-null list is only written to the
 * verbose log.
 */
package bravilin.mfilm.ui.activity;

import booster.log.Logger;
import booster.util.ToastUtil;
import bravilin.mfilm.data.model.CommentList;
import bravilin.mfilm.data.parser.ResultCallback;

/**
 * Handles VOD comment list result
 */
class CommentListCallback implements ResultCallback<CommentList> {
	final CommentLoadCallback parent;

	CommentListCallback(CommentLoadCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onResult(CommentList result) {
		if (result == null) {
			ToastUtil.showShort(parent.activity,
					"Kh\u00f4ng l\u1ea5y \u0111\u01b0\u1ee3c danh s\u00e1ch b\u00ecnh lu\u1eadn");
		} else {
			Logger.verbose(VodDetailActivity.TAG,
					"VOD comment: " + result.toString());
		}
	}
}
