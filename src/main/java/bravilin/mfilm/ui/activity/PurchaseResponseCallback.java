/*
 * Handles the server reply to buying a single VOD. On success it marks the detail activity's VOD
 * as purchased, refreshes prices, reloads detail without the cache, and opens the player with the
 * VOD and flags captured when the buy dialog was confirmed. A null response shows a toast and a
 * rejected reply shows an alert dialog. The progress indicator is hidden in every path.
 */
package bravilin.mfilm.ui.activity;

import booster.net.ajax.AjaxResultHandler;
import booster.util.ToastUtil;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.auth.MessageDialogBuilder;
import bravilin.mfilm.data.model.CommonApiResponse;
import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.data.parser.ResponseParser;

class PurchaseResponseCallback implements AjaxResultHandler {
	final PurchaseDialogListener purchaseDialog;
	private final VOD vod;
	private final boolean isEpisode;
	private final boolean isTrailer;

	PurchaseResponseCallback(PurchaseDialogListener purchaseDialog, VOD vod,
			boolean isEpisode, boolean isTrailer) {
		this.purchaseDialog = purchaseDialog;
		this.vod = vod;
		this.isEpisode = isEpisode;
		this.isTrailer = isTrailer;
	}

	@Override
	public boolean onCacheHit(String resource, String response) {
		AppClass.setProgressVisible(purchaseDialog.activity, false);
		return true;
	}

	@Override
	public boolean onResponse(String resource, String response, int status) {
		if (response == null) {
			ToastUtil
					.showShort(purchaseDialog.activity,
							"Yêu cầu mua dịch vụ không thành công, xin vui lòng thử lại sau");
		} else {
			CommonApiResponse result = ResponseParser.parseResponse(response);
			if (result != null
					&& ("0".equals(result.code) || "0"
							.equals(result.status))) {
				// user purchased, play directly.
				// mark user purchased this movie.
				purchaseDialog.activity.vod.watchingPrice = -1;
				purchaseDialog.activity.updatePrices();
				purchaseDialog.activity.loadDetail(true);

				purchaseDialog.activity.openPlayer(vod, isEpisode, isTrailer);
			} else {
				// purchase failed, show relevant message.
				String errorMessage = "";
				// For example, a message of only spaces is blank after trimming, so the generic
				// retry text is used instead.
				if (result != null && result.message != null
						&& result.message.trim().length() > 0)
					errorMessage = ": " + result.message;
				else
					errorMessage = ", xin vui lòng thử lại sau";

				new MessageDialogBuilder(purchaseDialog.activity)
						.setTitle("Mua phim")
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage(
								"Yêu cầu mua phim không thành công "
										+ errorMessage).show();
			}
		}
		AppClass.setProgressVisible(purchaseDialog.activity, false);
		return false;
	}
}
