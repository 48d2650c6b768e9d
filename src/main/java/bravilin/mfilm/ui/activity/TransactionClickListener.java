/*
 * Account-screen click handler that shows TransactionHistoryDialog through its static showDialog,
 * passing the activity and ignoring the clicked view.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

import bravilin.mfilm.auth.TransactionHistoryDialog;

/**
 * Opens the transaction history dialog for the account screen.
 */
class TransactionClickListener implements View.OnClickListener {
	final AccountActivity account;

	TransactionClickListener(AccountActivity account) {
		this.account = account;
	}

	@Override
	public void onClick(View v) {
		TransactionHistoryDialog.showDialog(account);
	}
}
