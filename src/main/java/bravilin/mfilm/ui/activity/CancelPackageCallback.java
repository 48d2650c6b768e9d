/*
 * Handles the server's reply to a package cancellation. When the body is present and
 * ResponseParser.isSuccess accepts it, the subscriber's package name is cleared, an account check
 * starts, an info dialog is shown and the activity refreshes. A null or rejected body shows an
 * alert dialog instead. The progress indicator is hidden on every response.
 */
package bravilin.mfilm.ui.activity;

import booster.net.ajax.AjaxResultHandler;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.parser.ResponseParser;
import bravilin.mfilm.auth.MessageDialogBuilder;

/**
 * Xử lý kết quả hủy dịch vụ
 */
class CancelPackageCallback implements AjaxResultHandler {
	final AccountActivity activity;

	CancelPackageCallback(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onCacheHit(String url, String data) {
		AppClass.setProgressVisible(activity, false);
		return true;
	}

	@Override
	public boolean onResponse(String url, String data, int updateStatus) {
		if (data != null && ResponseParser.isSuccess(data)) {
			// Cập nhật thông tin của gói cước
			AppClass.subscriber.packageName = null;
			AppClass.checkAccount(activity, 0);
			AppClass.accountChecking = true;
			new MessageDialogBuilder(activity)
					.setTitle("H\u1ee7y g\u00f3i c\u01b0\u1edbc")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage("G\u00f3i c\u01b0\u1edbc hi\u1ec7n t\u1ea1i c\u1ee7a b\u1ea1n \u0111\u00e3 \u0111\u01b0\u1ee3c h\u1ee7y")
					.show();
			activity.refreshAccount();
		} else {
			new MessageDialogBuilder(activity)
					.setTitle("H\u1ee7y g\u00f3i c\u01b0\u1edbc")
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(
							"Y\u00eau c\u1ea7u h\u1ee7y d\u1ecbch v\u1ee5 kh\u00f4ng th\u00e0nh c\u00f4ng, xin vui l\u00f2ng th\u1eed l\u1ea1i sau")
					.show();
		}
		AppClass.setProgressVisible(activity, false);
		return false;
	}
}
