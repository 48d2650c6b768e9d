/*
 * Handles the dialog's Upgrade button. It downloads the new package from the result's download URL
 * when one is given, and otherwise opens the store page for this app's own package. Any exception
 * from either path is logged and shown in a long toast.
 */
package booster.permission;

import android.content.DialogInterface;
import android.widget.Toast;

import booster.log.Logger;
import booster.net.FileDownloader;
import booster.util.MarketLauncher;

/***
 * internal click listener for Upgrade button
 * 
 */
class UpgradeClickListener implements DialogInterface.OnClickListener {
	private final VersionInfo info;
	final UpdateChecker checker;

	UpgradeClickListener(UpdateChecker checker, VersionInfo info) {
		this.checker = checker;
		this.info = info;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		try {
			if (info.downloadUrl != null && info.downloadUrl.trim().length() > 0) {
				// The saved file name is this app's package name plus .apk.
				new FileDownloader(checker.context, "Downloading new version", info.downloadUrl.trim(), checker.context
						.getPackageName()
						+ ".apk", true, false, null, null);
			} else {
				MarketLauncher.openStore(checker.context, checker.context.getPackageName());
			}
		} catch (Exception e) {
			Logger.error(checker.tag, "Downloading error: " + e.getMessage());
			Toast.makeText(checker.context, "Downloading error: " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
