/*
 * Dialog fragment that lists transactions. onCreateDialog builds the list and its adapter, turns
 * the spinner on and starts a fetch with cache timeout 0 whose reply goes to
 * TransactionListCallback. That callback calls loadTransactions, and the parser hands its result
 * to TransactionListResultListener, which adds it to transactionAdapter. The list stays empty
 * until that reply is parsed.
 */
package bravilin.mfilm.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import booster.net.ajax.AjaxRequester;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.parser.TransactionParser;
import bravilin.mfilm.ui.adapter.TransactionAdapter;

public class  TransactionHistoryDialog extends DialogFragment {
    private AjaxRequester historyRequest;
    /**
     * Package-visible so TransactionListResultListener can fill it; it is created in
     * onCreateDialog before the fetch starts, so it exists by the time results come back.
     */
    TransactionAdapter transactionAdapter;

    private static TransactionHistoryDialog newInstance() {
        return new TransactionHistoryDialog();
    }

    public static void showDialog(FragmentActivity parentActivity) {
        FragmentManager fm = parentActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fixed tag lets a later call find an earlier instance of this dialog.
        String tag = "bravilin.mfilm.dialogs.transactionList";
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null) ft.remove(f);
        ft.addToBackStack(null);

        TransactionHistoryDialog dlg = TransactionHistoryDialog.newInstance();
        dlg.show(fm, tag);
    }

    protected void loadTransactions(String response) {
        new TransactionParser().load(response, new TransactionListResultListener(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Lịch sử giao dịch");

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.transaction_dialog, null);
        ListView listTransaction = (ListView) dialogLayout.findViewById(R.id.listTransaction);
        transactionAdapter = new TransactionAdapter(getActivity());
        listTransaction.setAdapter(transactionAdapter);
        AppClass.setProgressVisible(getActivity(), true);

        historyRequest = new AjaxRequester(getActivity()).setCacheTimeout(0);
        // The arguments 0 and 50 go to ApiUrls.getTransactionsUrl; the requester is kept in a
        // field for the dialog's lifetime.
        historyRequest.fetch(ApiUrls.getTransactionsUrl(0,50), new TransactionListCallback(this));

        builder.setView(dialogLayout);
        // A null listener means OK just closes the dialog.
        builder.setNeutralButton(android.R.string.ok, null);

        return builder.create();
    }

}
