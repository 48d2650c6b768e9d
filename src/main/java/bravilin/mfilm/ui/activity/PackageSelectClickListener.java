/*
 * Maps a click on one of AccountActivity's three package layouts to a package code, period text
 * and cost string. It then shows a dialog describing the choice, whose neutral button starts the
 * purchase through PackageBuyConfirmListener.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

import bravilin.mfilm.auth.MessageDialogBuilder;

/**
 * Handles click on package cost layout
 */
class PackageSelectClickListener implements View.OnClickListener {
	final AccountActivity activity;

	PackageSelectClickListener(AccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The defaults match the first package, so a view other than the three layouts still
		// offers PHIM.
		String packageName = "PHIM";
		String timeUnit = "1 ng\u00e0y";
		String cost = "2.000\u0111";
		// Views are compared by identity; for example, a click on package7Layout gives PHIM7 with
		// its own period text and the 9.000 cost string.
		if (v == activity.packageLayout) {
			packageName = "PHIM";
			timeUnit = "1 ng\u00e0y";
			cost = "2.000\u0111";
		} else if (v == activity.package7Layout) {
			packageName = "PHIM7";
			timeUnit = "7 ng\u00e0y";
			cost = "9.000\u0111";
		} else if (v == activity.package30Layout) {
			packageName = "PHIM30";
			timeUnit = "30 ng\u00e0y";
			cost = "19.000\u0111";
		}
		String question = "B\u1ea1n v\u1eeba ch\u1ecdn g\u00f3i " + packageName
				+ ", \u0111\u01b0\u1ee3c xem mi\u1ec5n ph\u00ed t\u1ea5t c\u1ea3 c\u00e1c phim trong " + timeUnit
				+ ", gi\u00e1 g\u00f3i c\u01b0\u1edbc l\u00e0 " + cost + ".";
		new MessageDialogBuilder(activity)
				.setTitle("Mua g\u00f3i c\u01b0\u1edbc")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage(question)
				.setNeutralButton(
						new PackageBuyConfirmListener(this, packageName))
				.show();
	}
}
