/*
 * Handles the server reply to a service package purchase started from the detail screen. A null
 * response, or a reply where neither code nor status is "0", shows an alert dialog. On success it
 * records the package on the subscriber, re-checks the account, hides the free-offer message and
 * opens the account screen. The progress indicator is hidden after a response and also on a cache
 * hit.
 */
package bravilin.mfilm.ui.activity;

import android.content.Intent;
import android.view.View;

import booster.net.ajax.AjaxResultHandler;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.auth.MessageDialogBuilder;
import bravilin.mfilm.data.model.CommonApiResponse;
import bravilin.mfilm.data.parser.ResponseParser;

class PackagePurchaseCallback implements AjaxResultHandler {
	final VodDetailActivity activity;
	private final String packageId;

	PackagePurchaseCallback(VodDetailActivity activity, String packageId) {
		this.activity = activity;
		this.packageId = packageId;
	}

	@Override
	public boolean onCacheHit(String resource, String response) {
		AppClass.setProgressVisible(activity, false);
		return true;
	}

	@Override
	public boolean onResponse(String resource, String response, int status) {
		if (response == null) {
			new MessageDialogBuilder(activity)
					.setTitle("Mua gói cước")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(
							"Yêu cầu mua dịch vụ không thành công, xin vui lòng thử lại sau")
					.show();
		} else {
			CommonApiResponse result = ResponseParser.parseResponse(response);
			// Success accepts "0" in either the code or the status field; a null parse result
			// counts as failure.
			if (result != null
					&& ("0".equals(result.code) || "0"
							.equals(result.status))) {
				// check account again
				AppClass.subscriber.packageName = packageId;
				AppClass.checkAccount(activity, 0);
				// show user account page
				AppClass.accountChecking = true;
				activity.freeMessageView.setVisibility(View.GONE);
				Intent intent = new Intent(activity, AccountActivity.class);
				activity.startActivity(intent);
			} else {
				// purchase failed, show relevant message.
				String errorMessage = "";
				// Appends the server message after a colon when it has non-blank text; otherwise
				// appends a generic retry suffix.
				if (result != null && result.message != null
						&& result.message.trim().length() > 0)
					errorMessage = ": " + result.message;
				else
					errorMessage = ", xin vui lòng thử lại sau";

				new MessageDialogBuilder(activity)
						.setTitle("Mua gói cước")
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage(
								"Yêu cầu mua dịch vụ không thành công "
										+ errorMessage).show();
			}
		}
		AppClass.setProgressVisible(activity, false);
		return false;
	}
}
