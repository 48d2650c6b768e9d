/*
 * Handles the reply to a password-delivery request from WifiLoginDialog and reports the outcome in
 * a message dialog. It applies the same success test and message composition as
 * EmailRegisterCallback. Every onResponse path ends by hiding the progress indicator.
 */
package bravilin.mfilm.auth;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.model.CommonApiResponse;
import bravilin.mfilm.data.parser.ResponseParser;

import booster.net.ajax.AjaxResultHandler;

class SendPasswordCallback implements AjaxResultHandler {
    final WifiLoginDialog owner;

    SendPasswordCallback(WifiLoginDialog owner) {
        this.owner = owner;
    }

    /**
     * A cached reply only clears progress and shows nothing.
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
                    .setTitle("Gửi mật khẩu")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage("Chưa gửi được mật khẩu truy cập bằng WiFi qua SMS, xin vui lòng thử lại sau")
                    .show();
        else {
            CommonApiResponse resp = ResponseParser.parseResponse(responseBodyAsString);
            // Success means code or status equals "0", and the server's message is then shown
            // unchanged. On failure, a non-blank server message is appended after ": ", and
            // otherwise the retry suffix is used.
            if (resp != null && ("0".equals(resp.code) || "0".equals(resp.status)))
                new MessageDialogBuilder(owner.getActivity())
                        .setTitle("Gửi mật khẩu")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(resp.message)
                        .show();
            else
                new MessageDialogBuilder(owner.getActivity())
                        .setTitle("Gửi mật khẩu")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage("Chưa gửi được mật khẩu truy cập bằng WiFi qua SMS" + (resp != null && resp.message != null && resp.message.trim().length() > 0 ? ": " + resp.message : ", xin vui lòng thử lại sau"))
                        .show();
        }

        // Runs after every branch, so progress is cleared.
        AppClass.setProgressVisible(owner.getActivity(), false);
        return false;
    }
}
