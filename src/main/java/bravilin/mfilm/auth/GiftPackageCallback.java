/*
 * Shows the outcome of a request whose reply ends here as a message dialog on the owner's
 * activity, then turns the progress spinner off.
 */
package bravilin.mfilm.auth;

import booster.net.ajax.AjaxResultHandler;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.model.CommonApiResponse;
import bravilin.mfilm.data.parser.ResponseParser;

class GiftPackageCallback implements AjaxResultHandler {
    final GiftDialog owner;

    GiftPackageCallback(GiftDialog owner) {
        this.owner = owner;
    }
    @Override
    public boolean onCacheHit(String url, String response) {
        // A cached reply only turns the spinner off; no dialog is shown.
        AppClass.setProgressVisible(owner.getActivity(), false);
        return true;
    }

    @Override
    public boolean onResponse(String url, String response, int statusCode) {
        if (response == null) {
            (new MessageDialogBuilder(owner.getActivity())).setTitle("Tặng gói cước").setIcon(android.R.drawable.ic_dialog_alert).
                    setMessage("Yêu cầu tặng dịch vụ không thành công, xin vui lòng thử lại sau").show();
        } else {
            CommonApiResponse r = ResponseParser.parseResponse(response);
            // Failure means no parse result, or errorCode and resultCode both other than "0"; for
            // example errorCode "0" with resultCode "7" counts as success and shows r.message.
            if (r == null || (!"0".equals(r.errorCode) && !"0".equals(r.resultCode))) {
                // A non-blank server message is appended after a colon; otherwise a generic retry
                // hint is used.
                String error = (r != null && r.message != null && r.message.trim().length() > 0) ? ": "+r.message : ", xin vui lòng thử lại sau";
                (new MessageDialogBuilder(owner.getActivity())).setTitle("Tặng gói cước").setIcon(android.R.drawable.ic_dialog_alert).
                        setMessage("Yêu cầu tặng gói cước không thành công "+error).show();
            } else {
                (new MessageDialogBuilder(owner.getActivity())).setTitle("Tặng thành công").setIcon(android.R.drawable.ic_dialog_info).
                        setMessage(r.message).show();
            }
        }
        AppClass.setProgressVisible(owner.getActivity(), false);
        return false;
    }
}
