/*
 * Update listener that only logs at verbose level. With no update it logs the version; with an
 * update it logs the version name and download URL. Both boolean callbacks return false.
 */
package bravilin.mfilm.ui.activity;

import booster.log.Logger;
import booster.permission.UpdateListener;
import booster.permission.VersionInfo;

class VersionCheckListener implements UpdateListener {
	final MainActivity activity;
	
	VersionCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onWelcomeUrl(String welcomeUrl) {
		return false;
	}

	@Override
	public void onNoUpdate(VersionInfo version) {
		Logger.verbose(MainActivity.TAG, "onNewVersionNotFound, code: "
				+ version);
	}

	@Override
	public boolean onUpdateAvailable(VersionInfo appVersion) {
		Logger.verbose(MainActivity.TAG, "onNewVersionFound: "
				+ appVersion.versionName + ", "
				+ appVersion.downloadUrl);
		return false;
	}
}
