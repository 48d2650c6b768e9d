/*
 * Plain holder for one version-check result: public fields that whoever reads the reply fills in,
 * with a toString that prints only some of them for logging.
 */
package booster.permission;

/***
 * latest version info read from the version check XML
 * 
 */
public class VersionInfo {
	/** true when the reply's status is 2 */
	public boolean success;
	public String message;
	public int versionCode;
	public String versionName;
	public String newVersionName;
	public int status;
	public String packageName;
	public String downloadUrl;
	public String likeUrl;
	public String donateUrl;
	public String moreAppKeyword;
	public String changeLog;
	public String checksum;
	public String releaseDate;
	public String userguideUrl;
	public String welcomeUrl;

	public VersionInfo() {
	}

	@Override
	public String toString() {
		// Leaves out status, changeLog, checksum and every URL except downloadUrl, so a log line
		// shows only identity, date, result and message.
		return "VersionInfo [success=" + success + ", versionCode=" + versionCode + ", versionName=" + versionName
				+ ", newVersionName=" + newVersionName + ", packageName=" + packageName + ", downloadUrl="
				+ downloadUrl + ", releaseDate=" + releaseDate + ", message=" + message + "]";
	}
}
