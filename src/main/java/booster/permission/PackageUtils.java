/*
 * Answers questions about the running app through the PackageManager: whether the debuggable flag
 * is set, whether a permission is granted to this package, and what version code an installed
 * package has. getVersionCode delegates to getVersionCodeOf with the app's own package name, and
 * that method turns a failed lookup into -1.
 */
package booster.permission;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import booster.log.Logger;

/***
 * Package utilities based on android.content.pm APIs
 * 
 */
public class PackageUtils {

	/** debug tag */
	public static final String TAG = PackageUtils.class.getSimpleName();

	/**
	 * check if the application is debuggable
	 */
	public static Boolean isDebuggable(Context applicationContext) {
		ApplicationInfo ai = applicationContext.getApplicationInfo();
		// Masks the flags word with FLAG_DEBUGGABLE, so any nonzero result means the bit is set.
		// The Boolean is boxed, but it is never null here.
		return (0 != (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE));
	}

	/***
	 * check if the application has been granted a specific permission
	 * 
	 * @return true if the application has been granted a specific permission
	 */
	public static boolean hasPermission(Context applicationContext, String permission) {
		return applicationContext.getPackageManager().checkPermission(permission,
				applicationContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * get the versionCode of this application
	 * 
	 * @return version code of this application
	 */
	public static int getVersionCode(Context applicationContext) {
		return getVersionCodeOf(applicationContext, applicationContext.getPackageName());
	}

	/**
	 * get the versionCode of an app with specified package name
	 * 
	 * @param packageName
	 *            the package name of an app whose version code is to be
	 *            retrieved
	 * @return version code of the specified app, or -1 if not found
	 */
	public static int getVersionCodeOf(Context applicationContext, String packageName) {
		// -1 is what callers get when the lookup throws NameNotFoundException, which is the only
		// failure caught here.
		int versionCode = -1;
		try {
			PackageInfo pInfo = applicationContext.getPackageManager().getPackageInfo(packageName, 0);
			versionCode = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Logger.error(TAG, "Cannot get versionCode of package " + packageName + ": " + e.getMessage());
			e.printStackTrace();
		}
		return versionCode;
	}

}
