/*
 * Reports the outcome of a rating send with a long toast and, on success, notifies the caller's
 * ResultListener.
 */
package bravilin.mfilm.auth;

import booster.net.ajax.AjaxResultHandler;
import booster.util.ToastUtil;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.model.CommonApiResponse;
import bravilin.mfilm.data.parser.ResponseParser;

class RatingResponseCallback implements AjaxResultHandler {

    final RatingDialog dialog;

    RatingResponseCallback(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onResponse(String url, String response, int resultType) {
        // The progress indicator is hidden first, on every path, before any toast.
        AppClass.setProgressVisible(dialog.activity, false);
        if (response == null) {
            ToastUtil.showLong(dialog.context, "Có lỗi xảy ra khi gửi đánh giá của bạn, xin vui lòng thử lại sau");
        } else {
            CommonApiResponse apiResponse = ResponseParser.parseResponse(response);
            // Success means a parsed reply with code or status "0"; anything else, including a
            // reply that parses to null, takes the error branch.
            if (apiResponse != null && ("0".equals(apiResponse.code) || "0".equals(apiResponse.status))) {
                ToastUtil.showLong(dialog.context, "Đánh giá của bạn đã được ghi nhận, cám ơn bạn đã đóng góp ý kiến");
                // The listener is optional and only ever receives true here; failures reach the
                // user as a toast but never reach the listener.
                if (RatingDialog.listener != null) {
                    RatingDialog.listener.onResult(true);
                }
            } else {
                // A non-blank server message is appended after ": ", otherwise a fixed retry
                // suffix.
                String msg = (apiResponse != null && apiResponse.message != null && apiResponse.message.trim().length() > 0) ? (": " + apiResponse.message)
                        : ", xin vui lòng thử lại sau";
                ToastUtil.showLong(dialog.context, "Có lỗi xảy ra khi gửi đánh giá của bạn" + msg);
            }
        }
        return false;
    }

    @Override
    public boolean onCacheHit(String url, String response) {
        AppClass.setProgressVisible(dialog.activity, false);
        return true;
    }

}
