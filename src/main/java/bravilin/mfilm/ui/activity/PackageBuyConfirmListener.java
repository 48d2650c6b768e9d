/*
 * Confirm-button handler for the package purchase dialog; it keeps the package code chosen in
 * PackageSelectClickListener and passes it to AccountActivity.buyPackage whatever the button
 * value.
 */
package bravilin.mfilm.ui.activity;

import android.content.DialogInterface;

class PackageBuyConfirmListener implements DialogInterface.OnClickListener {
	final PackageSelectClickListener parent;
	private final String packageName;

	PackageBuyConfirmListener(PackageSelectClickListener clickListener,
			String packageName) {
		parent = clickListener;
		this.packageName = packageName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Send buy command
		parent.activity.buyPackage(packageName);
	}
}
