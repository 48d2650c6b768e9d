/*
 * Turns the reply to WifiLoginDialog.requestLogin into either a stored session or an error dialog.
 * On success it saves the session, refreshes the dialog, starts an account check, dismisses the
 * dialog and posts a WiFi access event with true. WifiLogoutCallback mirrors that event with
 * false. Every onResponse path ends by hiding the progress indicator.
 */
package bravilin.mfilm.auth;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.model.CommonApiResponse;
import bravilin.mfilm.data.model.UserSession;
import bravilin.mfilm.data.parser.ResponseParser;
import bravilin.mfilm.event.WiFiAccessChangedEvent;

import booster.net.ajax.AjaxResultHandler;
import booster.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Handles the WiFi login reply. The phone number and email (one of them null) are held so a
 * successful login can be stored together with the response data.
 */
class WifiLoginCallback implements AjaxResultHandler {
    final WifiLoginDialog owner;
    private final String phone;
    private final String email;

    WifiLoginCallback(WifiLoginDialog owner, String phone, String email) {
        this.owner = owner;
        this.phone = phone;
        this.email = email;
    }

    /**
     * Cache hits skip all login handling.
     */
    @Override
    public boolean onCacheHit(String url, String responseBodyAsString) {
        AppClass.setProgressVisible(owner.getActivity(), false);
        return true;
    }

    @Override
    public boolean onResponse(String url, String responseBodyAsString, int statusCode) {
        if (responseBodyAsString == null)
            new MessageDialogBuilder(owner.getActivity())
                    .setTitle("Đặng nhập bằng WiFi")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage("Đăng nhập không thành công, xin vui lòng thử lại sau")
                    .show();
        else {
            CommonApiResponse resp = ResponseParser.parseResponse(responseBodyAsString);
            // Success needs code or status equal to "0", so code "2" with status "0" passes. A
            // failure appends a non-blank server message after ": " and otherwise uses the retry
            // suffix.
            if (resp != null && ("0".equals(resp.code) || "0".equals(resp.status))) {
                ToastUtil.showLong(owner.getActivity(), "Đăng nhập thành công");
                // resp.data is stored together with whichever of phone or email is non-null.
                UserSession.login(owner.getActivity(), phone, email, resp.data);

                // The steps run in this order: refresh the dialog, start the account check with 0,
                // set the checking flag, dismiss the dialog, and post the event last.
                owner.refreshState();
                AppClass.checkAccount(owner.getActivity(), 0);
                // Set after checkAccount returns, in the same order WifiLogoutCallback uses.
                AppClass.accountChecking = true;
                owner.dismiss();

                // Subscribers receive true for access that was gained.
                EventBus.getDefault().post(new WiFiAccessChangedEvent(true));
            } else
                new MessageDialogBuilder(owner.getActivity())
                        .setTitle("Đặng nhập bằng WiFi")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage("Đăng nhập không thành công" + (resp != null && resp.message != null && resp.message.trim().length() > 0 ? ": " + resp.message : ", xin vui lòng thử lại sau"))
                        .show();
        }

        // Reached on both the success and the failure branch.
        AppClass.setProgressVisible(owner.getActivity(), false);
        return false;
    }
}
