/*
 * Reports which kind of network is active by asking the ConnectivityManager system service;
 * callers compare the type number, and get -1 when nothing is connected.
 */
package booster.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	/**
	 * The active network's ConnectivityManager type (1 is Wi-Fi), or -1 when there is none.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info == null ? -1 : info.getType();
	}
}
