/*
 * Fills VodDetailActivity from the parsed VOD detail. The result is stored as trailerInfo, and its
 * prices, rating and vote count are copied onto the activity's VOD. The description, director,
 * actor, rating count and rating bar views are then updated. A null result shows a short toast
 * instead.
 */
package bravilin.mfilm.ui.activity;

import java.text.NumberFormat;
import java.util.Locale;

import booster.log.Logger;
import booster.util.ToastUtil;
import bravilin.mfilm.data.model.VODInfo;
import bravilin.mfilm.data.model.VideoStream;
import bravilin.mfilm.data.parser.ResultCallback;

/**
 * Handles VOD detail information response
 */
class VodInfoCallback implements ResultCallback<VODInfo> {
	final VodDetailActivity activity;

	VodInfoCallback(VodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(VODInfo trailerInfo) {
		// Assigned before the null check, so a null result also replaces any earlier trailerInfo.
		activity.trailerInfo = trailerInfo;
		if (activity.trailerInfo != null) {
			Logger.verbose(VodDetailActivity.TAG,
					"VOD detail: " + activity.trailerInfo.toString()
							+ "\nDescription: "
							+ activity.trailerInfo.description);
			for (VideoStream stream : activity.trailerInfo.trailers) {
				Logger.verbose(VodDetailActivity.TAG,
						"VOD trailers: " + stream.toString());
			}
			activity.vod.watchingPrice = activity.trailerInfo.watchingPrice;
			activity.vod.downloadPrice = activity.trailerInfo.downloadPrice;
			activity.vod.giftPrice = activity.trailerInfo.giftPrice;
			// updatePrices runs only after all three prices have been copied onto the VOD.
			activity.updatePrices();
			// Update fields on View
			if (activity.trailerInfo.description != null) {
				activity.descriptionView
						.setText(activity.trailerInfo.description);
			}
			activity.directorView.setText(activity.trailerInfo.director);
			activity.actorView.setText(activity.trailerInfo.actor);
			activity.vod.score = activity.trailerInfo.rating;
			activity.vod.ratingCount = activity.trailerInfo.voteCount;
			// The French locale groups thousands with a non-breaking space; for example, 12345
			// votes shows as "12 345".
			activity.ratingCountView.setText(NumberFormat.getInstance(
					Locale.FRANCE).format(activity.vod.ratingCount));
			activity.ratingBar.setRating((float) activity.vod.score);
		} else {
			ToastUtil.showShort(activity, "Kh\u00f4ng l\u1ea5y \u0111\u01b0\u1ee3c m\u00f4 t\u1ea3 phim");
		}
	}
}
