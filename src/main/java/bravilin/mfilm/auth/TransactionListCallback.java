/*
 * Receives the transaction-history reply for TransactionHistoryDialog. The spinner goes off first,
 * then a body is handed to loadTransactions, while a null body gives a long error toast.
 */
package bravilin.mfilm.auth;

import booster.net.ajax.AjaxResultHandler;
import booster.util.ToastUtil;

import bravilin.mfilm.AppClass;

class TransactionListCallback implements AjaxResultHandler {
    final TransactionHistoryDialog owner;

    TransactionListCallback(TransactionHistoryDialog owner) {
        this.owner = owner;
    }
    @Override
    public boolean onCacheHit(String url, String response) {
        // A cached reply only stops the spinner; the list is not filled from it.
        AppClass.setProgressVisible(owner.getActivity(), false);
        return true;
    }

    @Override
    public boolean onResponse(String url, String response, int statusCode) {
        AppClass.setProgressVisible(owner.getActivity(), false);
        if (response != null) owner.loadTransactions(response);
        else ToastUtil.showLong(owner.getActivity(), "Không lấy được danh sách giao dịch, vui lòng thử lại sau");
        return false;
    }
}
