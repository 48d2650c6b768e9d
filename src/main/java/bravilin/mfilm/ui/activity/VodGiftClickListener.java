/*
 * Detail-screen click handler that opens the gift dialog for the vod the activity holds when
 * clicked, or shows an error toast when vod is null.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

import booster.util.ToastUtil;

/**
 * Handles click to give the VOD as a gift
 * 
 */
class VodGiftClickListener implements View.OnClickListener {
	final VodDetailActivity activity;

	VodGiftClickListener(VodDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the gift dialog for the current vod; a null vod only shows a toast.
	 */
	@Override
	public void onClick(View v) {
		if (activity.vod != null) {
			activity.showGiftDialog(activity.vod);
		} else {
			ToastUtil.showLong(activity, "C\u00f3 l\u1ed7i x\u1ea3y ra, xin vui l\u00f2ng th\u1eed l\u1ea1i sau");
		}
	}
}
