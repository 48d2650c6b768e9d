/*
 * Starts a background fetch of version data from a URL. Back on the main thread, it stores any
 * non-blank link fields in default shared preferences, notifies every registered listener, and
 * shows an upgrade dialog unless a listener consumed the update. checkForUpdate creates a
 * VersionFetchTask, and that task parses the response and calls handleVersionInfo. Listeners must
 * be added through addListener beforehand to hear that result. Access to the listener list is
 * synchronized on the list itself.
 */
package booster.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Date;

import booster.log.Logger;

/***
 * <p>
 * asynchronous app update checker notifying multiple listeners
 * </p>
 * 
 */
public class UpdateChecker {
	/** debug tag */
	final String tag = UpdateChecker.class.getSimpleName();

	/** android app context */
	Context context;

	/** checks are skipped before this time */
	private Date lastCheck = null;

	/** listeners to receive latest update check result */
	private ArrayList<UpdateListener> listeners;

	/**
	 * constructor
	 * 
	 * @param context
	 *            the context of this application
	 */
	public UpdateChecker(Context context) {
		this.context = context;
		listeners = new ArrayList<UpdateListener>();
	}

	/**
	 * called back once version check result is ready
	 * 
	 * @param latestVersion
	 *            the latest version info
	 */
	protected void handleVersionInfo(VersionInfo latestVersion) {
		// A null result only logs an error, so listeners are not called and no dialog appears.
		if (latestVersion == null) {
			Logger.error(tag, "Error getting latest version info: parse error");
		} else {
			SharedPreferences.Editor preferenceEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			// Blank or whitespace-only fields leave the stored preference untouched rather than
			// clearing it, and values are trimmed before saving.
			if (latestVersion.donateUrl != null && latestVersion.donateUrl.trim().length() > 0) {
				preferenceEditor.putString("donate_url", latestVersion.donateUrl.trim());
			}
			if (latestVersion.likeUrl != null && latestVersion.likeUrl.trim().length() > 0) {
				preferenceEditor.putString("like_url", latestVersion.likeUrl.trim());
			}
			if (latestVersion.moreAppKeyword != null && latestVersion.moreAppKeyword.trim().length() > 0) {
				preferenceEditor.putString("more_app_keyword", latestVersion.moreAppKeyword.trim());
			}
			if (latestVersion.userguideUrl != null && latestVersion.userguideUrl.trim().length() > 0) {
				preferenceEditor.putString("help_url", latestVersion.userguideUrl.trim());
			}
			preferenceEditor.commit();
			// A positive version code signals a newer version; for example, 0 or the parser's
			// default of -1 for a missing app_version_code both mean no update.
			boolean isUpdateAvailable = latestVersion.versionCode > 0;
			if (isUpdateAvailable)
				Logger.verbose(tag, "New version found: " + latestVersion.toString());
			else
				Logger.verbose(tag, "No newer version found");
			boolean dialogSuppressed = false;
			synchronized (listeners) {
				Logger.verbose(tag, "listener count: " + listeners.size());
				for (int i = 0; i < listeners.size(); i++) {
					UpdateListener listener = listeners.get(i);
					Logger.verbose(tag, "calling listener: " + listener);
					if (listener != null) {
						if (isUpdateAvailable) {
							boolean consumed = listener.onUpdateAvailable(latestVersion);
							// a listener that consumes the update suppresses the dialog
							if (consumed)
								dialogSuppressed = true;
						} else {
							listener.onNoUpdate(latestVersion);
						}
						// The welcome URL goes to each listener whether or not an update exists,
						// and the boolean that onWelcomeUrl returns is ignored.
						if (latestVersion.welcomeUrl != null && latestVersion.welcomeUrl.length() > 0) {
							listener.onWelcomeUrl(latestVersion.welcomeUrl);
						}
					} else {
						Logger.verbose(tag, "listener " + i + " is null");
						// Null entries are dropped during the scan. Stepping i back stops the
						// element that slides into slot i from being skipped: removing index 1 of
						// three moves the old index 2 into slot 1.
						listeners.remove(i);
						i--;
					}
				}
			}
			// The dialog appears at most once per result, after all listeners have run, and only
			// if none of them returned true from onUpdateAvailable.
			if (isUpdateAvailable && !dialogSuppressed) {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
				dialogBuilder.setTitle("New version available");
				dialogBuilder.setIcon(android.R.drawable.arrow_up_float);
				dialogBuilder.setMessage(latestVersion.message);
				dialogBuilder.setPositiveButton("Upgrade", new UpgradeClickListener(this, latestVersion));
				dialogBuilder.setNegativeButton("Cancel", new CancelClickListener(this));
				dialogBuilder.show();
			}
		}
	}

	/***
	 * add an update listener to receive version update check results
	 * 
	 * @param listener
	 *            the listener to add unless already registered
	 */
	public void addListener(UpdateListener listener) {
		synchronized (listeners) {
			// Duplicates are detected with equals, so a listener that is already registered is
			// never added twice.
			if (!listeners.isEmpty()) {
				boolean duplicate = false;
				for (UpdateListener l : listeners) {
					if (l.equals(listener)) {
						duplicate = true;
						break;
					}
				}
				if (!duplicate) {
					listeners.add(listener);
				}
			} else {
				listeners.add(listener);
			}
		}
	}

	/**
	 * fetch latest version info
	 */
	public void checkForUpdate(String updateUrl) {
		Date checkTime = new Date();
		// The fetch is skipped only when the current time is before lastCheck; while lastCheck is
		// null, every call starts a new task.
		if (lastCheck != null && checkTime.compareTo(lastCheck) < 0) {
			Logger.debug(tag, "Not checking due to start state not reach");
		} else {
			Logger.debug(tag, "Getting latest version info");
			VersionFetchTask fetchTask = new VersionFetchTask(this);
			fetchTask.execute(new String[] { updateUrl });
		}
	}
}
