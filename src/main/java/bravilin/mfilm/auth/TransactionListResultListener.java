/*
 * Fills the owner dialog's adapter with parsed transactions, or shows a short error toast when the
 * list is null or empty.
 */
package bravilin.mfilm.auth;

import java.util.ArrayList;

import booster.log.Logger;
import booster.util.ToastUtil;

import bravilin.mfilm.data.model.Transaction;
import bravilin.mfilm.data.parser.ResultCallback;

class TransactionListResultListener implements ResultCallback<ArrayList<Transaction>> {
    final TransactionHistoryDialog owner;

    TransactionListResultListener(TransactionHistoryDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onResult(ArrayList<Transaction> list) {
        if (list != null && list.size() > 0) {
            Logger.verbose("Transaction", "transaction list: "+list.toString());
            // Change notification is paused during the adds and sent once by notifyDataSetChanged,
            // so the view learns of the new items once rather than once per item.
            owner.transactionAdapter.setNotifyOnChange(false);
            for (Transaction item : list) owner.transactionAdapter.add(item);
            owner.transactionAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showShort(owner.getActivity(), "Không tải được lịch sử giao dịch, vui lòng thử lại sau");
        }
    }
}
