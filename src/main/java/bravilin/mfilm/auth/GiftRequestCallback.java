/*
 * Handles replies the same way as GiftPackageCallback but with its own wording. A null reply or a
 * failed result opens an alert dialog, success only shows a long toast, and the spinner is turned
 * off after either.
 */
package bravilin.mfilm.auth;

import booster.net.ajax.AjaxResultHandler;
import booster.util.ToastUtil;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.model.CommonApiResponse;
import bravilin.mfilm.data.parser.ResponseParser;

class GiftRequestCallback implements AjaxResultHandler {
    final GiftDialog owner;

    GiftRequestCallback(GiftDialog owner) {
        this.owner = owner;
    }
    @Override
    public boolean onCacheHit(String url, String response) {
        // A cached reply skips the result handling and only stops the spinner.
        AppClass.setProgressVisible(owner.getActivity(), false);
        return true;
    }

    @Override
    public boolean onResponse(String url, String response, int statusCode) {
        if (response == null) {
            (new MessageDialogBuilder(owner.getActivity())).setTitle("Tặng phim").setIcon(android.R.drawable.ic_dialog_alert).
                setMessage("Yêu cầu tặng phim không thành công, xin vui lòng thử lại sau").show();
        } else {
            CommonApiResponse r = ResponseParser.parseResponse(response);
            // Either code equal to "0" is enough for success; a null parse result counts as
            // failure.
            if (r == null || (!"0".equals(r.errorCode) && !"0".equals(r.resultCode))) {
                String error = (r != null && r.message != null && r.message.trim().length() > 0) ? ": "+r.message : ", xin vui lòng thử lại sau";
                (new MessageDialogBuilder(owner.getActivity())).setTitle("Tặng phim").setIcon(android.R.drawable.ic_dialog_alert).
                        setMessage("Yêu cầu tặng phim không thành công "+error).show();
            } else {
                ToastUtil.showLong(owner.getActivity(), "Yêu cầu tặng phim của bạn đã thành công");
            }
        }
        // Reached on each path through onResponse.
        AppClass.setProgressVisible(owner.getActivity(), false);
        return false;
    }
}
