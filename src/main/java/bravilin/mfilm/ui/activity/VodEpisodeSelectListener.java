/*
 * Reacts to the episode picker opened through EpisodeListClickListener: a chosen episode is logged
 * and passed to playOrPurchase, and cancelling shows a long toast.
 */
package bravilin.mfilm.ui.activity;

import booster.log.Logger;
import booster.util.ToastUtil;
import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.ui.episode.EpisodeSelectListener;

class VodEpisodeSelectListener implements EpisodeSelectListener {
	final EpisodeListClickListener owner;

	VodEpisodeSelectListener(EpisodeListClickListener outer) {
		owner = outer;
	}

	@Override
	public void onEpisodeSelected(VOD episode) {
		Logger.debug(VodDetailActivity.TAG, "Selected episode: " + episode);
		// Uses the same arguments PlayButtonClickListener passes for a series' first episode.
		owner.activity.playOrPurchase(episode, true, false);
	}

	@Override
	public void onCancelled() {
		ToastUtil.showLong(owner.activity,
				"B\u1ea1n ch\u01b0a ch\u1ecdn t\u1eadp n\u00e0o, b\u1ea5m Xem \u0111\u1ec3 xem t\u1eadp \u0111\u1ea7u ti\u00ean ho\u1eb7c ch\u1ecdn l\u1ea1i t\u1eadp");
	}
}
