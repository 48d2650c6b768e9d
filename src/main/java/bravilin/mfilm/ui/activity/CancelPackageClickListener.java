/*
 * Click handler that asks the user to confirm cancelling the current package. Only the positive
 * button, through CancelPackageConfirmListener, goes on to AccountActivity.cancelService; the
 * negative button has no listener.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

import bravilin.mfilm.auth.QuestionDialogBuilder;

class CancelPackageClickListener implements View.OnClickListener {
	final AccountActivity activity;

	CancelPackageClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new QuestionDialogBuilder(activity)
				.setTitle("H\u1ee7y g\u00f3i c\u01b0\u1edbc")
				.setMessage("B\u1ea1n c\u00f3 th\u1ef1c s\u1ef1 mu\u1ed1n h\u1ee7y g\u00f3i c\u01b0\u1edbc hi\u1ec7n t\u1ea1i")
				.setPositiveButton("H\u1ee7y g\u00f3i",
						new CancelPackageConfirmListener(this))
				.setNegativeButton("Th\u00f4i", null)
				.show();
	}
}
