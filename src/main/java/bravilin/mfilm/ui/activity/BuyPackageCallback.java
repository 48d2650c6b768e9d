/*
 * Handles the server's reply to a package purchase started from AccountActivity. A null body shows
 * a failure dialog. Otherwise the body is parsed, and an errorCode or resultCode of "0" counts as
 * success: the package name is stored on the subscriber, an account check starts and the activity
 * refreshes. Any other reply shows a failure dialog that uses the server's message when it is
 * non-blank. The progress indicator is hidden on every response.
 */
package bravilin.mfilm.ui.activity;

import booster.net.ajax.AjaxResultHandler;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.model.CommonApiResponse;
import bravilin.mfilm.data.parser.ResponseParser;
import bravilin.mfilm.auth.MessageDialogBuilder;

/**
 * Xử lý kết quả mua dịch vụ
 */
class BuyPackageCallback implements AjaxResultHandler {
    final AccountActivity activity;
    /**
     * Package code chosen by the user, such as PHIM7; it is stored on the subscriber and shown in
     * the success dialog.
     */
    private final String packageName;

    BuyPackageCallback(AccountActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public boolean onCacheHit(String url, String data) {
        AppClass.setProgressVisible(activity, false);
        // A cache hit only hides the progress indicator, and the cached body is not examined.
        return true;
    }

    @Override
    public boolean onResponse(String url, String data, int updateStatus) {
        if (data == null) {
            new MessageDialogBuilder(activity)
                    .setTitle("Mua g\u00f3i c\u01b0\u1edbc")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage("Y\u00eau c\u1ea7u mua d\u1ecbch v\u1ee5 kh\u00f4ng th\u00e0nh c\u00f4ng, xin vui l\u00f2ng th\u1eed l\u1ea1i sau")
                    .show();
        } else {
            CommonApiResponse response = ResponseParser
                    .parseResponse(data);
            if (response != null
                    && ("0".equals(response.errorCode) || "0"
                    .equals(response.resultCode))) {
                // Success
                AppClass.subscriber.packageName = packageName;
                AppClass.checkAccount(activity, 0);
                AppClass.accountChecking = true;
                new MessageDialogBuilder(activity)
                        .setTitle("Mua g\u00f3i c\u01b0\u1edbc")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(
                                "B\u1ea1n \u0111\u00e3 mua th\u00e0nh c\u00f4ng g\u00f3i c\u01b0\u1edbc "
                                        + packageName).show();
                activity.refreshAccount();
            } else {
                // Default suffix used when the server gives no usable message; a non-blank message
                // replaces it, prefixed with a colon.
                String msg = ", xin vui l\u00f2ng th\u1eed l\u1ea1i sau";
                if (response != null && response.message != null
                        && response.message.trim().length() > 0) {
                    msg = ": " + response.message;
                }
                new MessageDialogBuilder(activity)
                        .setTitle("Mua g\u00f3i c\u01b0\u1edbc")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(
                                "Y\u00eau c\u1ea7u mua d\u1ecbch v\u1ee5 kh\u00f4ng th\u00e0nh c\u00f4ng "
                                        + msg).show();
            }
        }
        AppClass.setProgressVisible(activity, false);
        return false;
    }
}
