package bravilin.mfilm.ui.activity;

import android.view.View;

import booster.util.ToastUtil;

/**
 * Handles click to play VOD
 * 
 */
class VodPlayClickListener implements View.OnClickListener {
	final VodDetailActivity activity;

	VodPlayClickListener(VodDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the current vod through showVod; a null vod only shows a toast.
	 */
	@Override
	public void onClick(View v) {
		if (activity.vod != null) {
			activity.showVod(activity.vod);
		} else {
			ToastUtil.showLong(activity, "C\u00f3 l\u1ed7i x\u1ea3y ra, xin vui l\u00f2ng th\u1eed l\u1ea1i sau");
		}
	}
}
