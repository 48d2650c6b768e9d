/*
 * Callbacks UpdateChecker makes per fetched result: update available (returning true suppresses
 * its dialog), no update, or a welcome URL.
 */
package booster.permission;

import java.util.EventListener;

/***
 * listener to receive update check results
 * 
 */
public interface UpdateListener extends EventListener {
	public boolean onUpdateAvailable(VersionInfo latestVersion);

	public boolean onWelcomeUrl(String welcomeUrl);

	public void onNoUpdate(VersionInfo latestVersion);
}
