/*
 * Detail-screen click handler that plays the trailer of the vod the activity holds when clicked,
 * or shows an error toast when none is loaded.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

import booster.util.ToastUtil;

/**
 * Handles click to play the trailer of the VOD
 * 
 */
class TrailerClickListener implements View.OnClickListener {
	final VodDetailActivity activity;

	TrailerClickListener(VodDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Plays the trailer of the current vod; a null vod only shows a toast.
	 */
	@Override
	public void onClick(View v) {
		if (activity.vod != null) {
			activity.playTrailer(activity.vod);
		} else {
			ToastUtil.showLong(activity, "C\u00f3 l\u1ed7i x\u1ea3y ra, xin vui l\u00f2ng th\u1eed l\u1ea1i sau");
		}
	}
}
