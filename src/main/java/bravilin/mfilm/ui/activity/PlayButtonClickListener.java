/*
 * Starts playback from the play button through playOrPurchase. For a series it uses episode 0 of
 * the loaded list, and for a single film it uses the VOD itself; the second argument is true only
 * for the episode case. A null VOD shows a generic error toast.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

import booster.util.ToastUtil;

/**
 * Handles click of play button
 * 
 */
class PlayButtonClickListener implements View.OnClickListener {
	final VodDetailActivity activity;

	PlayButtonClickListener(VodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.vod != null) {
			if (activity.vod.isSeries) {
				// An episode list that is empty or not yet loaded shows a toast instead of
				// playing.
				if (activity.episodeList != null
						&& activity.episodeList.getVodCount() > 0) {
					activity.playOrPurchase(activity.episodeList.getVod(0), true,
							false);
				} else {
					ToastUtil.showLong(activity,
							"Ch\u01b0a l\u1ea5y \u0111\u01b0\u1ee3c danh s\u00e1ch c\u00e1c t\u1eadp");
				}
			} else {
				activity.playOrPurchase(activity.vod, false, false);
			}
		} else {
			ToastUtil.showLong(activity, "C\u00f3 l\u1ed7i x\u1ea3y ra, xin vui l\u00f2ng th\u1eed l\u1ea1i sau");
		}
	}
}
