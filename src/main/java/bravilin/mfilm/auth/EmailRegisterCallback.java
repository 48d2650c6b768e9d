/*
 * Handles the server reply to an email registration started by EmailUpdateDialog.registerEmail and
 * reports the outcome in a message dialog. On success it also notifies the dialog's
 * EmailRegisteredListener with the address that was sent. The address is kept from construction
 * because the reply methods receive only the URL, body and status. Every path through onResponse
 * ends by hiding the progress indicator that registerEmail turned on.
 */
package bravilin.mfilm.auth;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.model.CommonApiResponse;
import bravilin.mfilm.data.parser.ResponseParser;

import booster.net.ajax.AjaxResultHandler;

class EmailRegisterCallback implements AjaxResultHandler {
    final EmailUpdateDialog owner;
    private final String email;

    EmailRegisterCallback(EmailUpdateDialog owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    /**
     * A cached reply only clears the progress indicator, with no dialog shown and no listener
     * called.
     */
    @Override
    public boolean onCacheHit(String url, String responseBodyAsString) {
        AppClass.setProgressVisible(owner.getActivity(), false);
        return true;
    }

    @Override
    public boolean onResponse(String url, String responseBodyAsString, int statusCode) {
        // A null body counts as a failed request and gets the fixed error message.
        if (responseBodyAsString == null)
            new MessageDialogBuilder(owner.getActivity())
                    .setTitle("Đăng ký email")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage("Có lỗi xảy ra khi đăng ký được email, xin vui lòng thử lại sau")
                    .show();
        else {
            CommonApiResponse resp = ResponseParser.parseResponse(responseBodyAsString);
            // Success needs a parsed response whose code or status equals "0", and either one is
            // enough, so code "1" with status "0" still succeeds. On failure, a non-blank server
            // message is appended after a colon, and a missing or all-space message gives the
            // retry suffix instead.
            if (resp != null && ("0".equals(resp.code) || "0".equals(resp.status))) {
                new MessageDialogBuilder(owner.getActivity())
                        .setTitle("Đăng ký email thành công")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage(resp.message)
                        .show();

                // The listener is optional and is whatever the caller passed to showDialog.
                if(owner.callback != null) owner.callback.onRegistered(email);
            } else
                new MessageDialogBuilder(owner.getActivity())
                        .setTitle("Đăng ký email")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage("Chưa đăng ký được email" + (resp != null && resp.message != null && resp.message.trim().length() > 0 ? ": " + resp.message : ", xin vui lòng thử lại sau"))
                        .show();
        }

        // Reached on every branch, so progress is cleared even after a failure.
        AppClass.setProgressVisible(owner.getActivity(), false);
        return false;
    }
}
