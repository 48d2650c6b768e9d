/*
 * Handles the buy dialog's confirm button: shows progress, sends an uncached pay request, and
 * gives the reply to a callback that carries the VOD and flags needed to open the player
 * afterwards.
 */
package bravilin.mfilm.ui.activity;

import android.content.DialogInterface;

import booster.net.ajax.AjaxRequester;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.VOD;

class PurchaseDialogListener implements DialogInterface.OnClickListener {
	final VodDetailActivity activity;
	private final VOD vod;
	private final boolean isEpisode;
	private final boolean isTrailer;

	PurchaseDialogListener(VodDetailActivity activity, VOD vod,
			boolean isEpisode, boolean isTrailer) {
		this.activity = activity;
		this.vod = vod;
		this.isEpisode = isEpisode;
		this.isTrailer = isTrailer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppClass.setProgressVisible(activity, true);
		activity.purchaseRequest = new AjaxRequester(activity)
				.setCacheTimeout(0);
		// The URL is built from the activity's vod slug; the vod field is only passed on for
		// playback.
		activity.purchaseRequest.fetch(ApiUrls.payVodUrl(activity.vod.slug),
				new PurchaseResponseCallback(this, vod, isEpisode, isTrailer));
	}
}
