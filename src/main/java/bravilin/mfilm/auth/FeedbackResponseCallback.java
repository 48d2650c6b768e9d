/*
 * Turns the server's reply to a feedback send into a message dialog. A null response, or a parsed
 * reply with neither code "0" nor status "0", shows an alert-style message and leaves the form
 * open. A success shows an info message and dismisses the form. Every path through onResponse
 * hides the progress indicator that sendFeedback showed.
 */
package bravilin.mfilm.auth;

import booster.net.ajax.AjaxResultHandler;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.model.CommonApiResponse;
import bravilin.mfilm.data.parser.ResponseParser;

class FeedbackResponseCallback implements AjaxResultHandler {

    final FeedbackDialog dialog;

    FeedbackResponseCallback(FeedbackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onResponse(String url, String response, int resultType) {
        if (response == null) {
            final MessageDialogBuilder builder = new MessageDialogBuilder(dialog.getActivity());
            builder.setTitle("Gửi phản hồi")
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage("Phản hồi của bạn chưa được gửi, xin vui lòng thử lại sau")
                    .show();
        } else {
            CommonApiResponse apiResponse = ResponseParser.parseResponse(response);
            // Either field equal to "0" counts as success; for example code "1" with status "0"
            // still succeeds, while a null parse result fails.
            if (apiResponse != null && ("0".equals(apiResponse.code) || "0".equals(apiResponse.status))) {
                final MessageDialogBuilder builder = new MessageDialogBuilder(dialog.getActivity());
                builder.setTitle("Gửi phản hồi thành công")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage("Phản hồi của bạn đã được gửi, cám ơn bạn đã có ý kiến đóng góp cho dịch vụ")
                        .show();
                // Dismissing happens only on this path, so a failed send keeps the form and its
                // text.
                dialog.dismiss();
            } else {
                // A non-blank server message is appended after ": "; a null, empty or
                // whitespace-only message falls back to a fixed retry suffix.
                String msg = (apiResponse != null && apiResponse.message != null && apiResponse.message.trim().length() > 0) ? (": " + apiResponse.message)
                        : ", xin vui lòng thử lại sau";
                final MessageDialogBuilder builder = new MessageDialogBuilder(dialog.getActivity());
                builder.setTitle("Gửi phản hồi")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage("Phản hồi của bạn chưa được gửi" + msg)
                        .show();
            }
        }
        AppClass.setProgressVisible(dialog.getActivity(), false);
        return false;
    }

    @Override
    public boolean onCacheHit(String url, String response) {
        // A cache hit only hides the progress indicator and shows no message.
        AppClass.setProgressVisible(dialog.getActivity(), false);
        return true;
    }

}
