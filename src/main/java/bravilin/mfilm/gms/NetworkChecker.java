/*
 * Reports whether the device has an active network that is both available and connected.
 */
package bravilin.mfilm.gms;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkChecker {
	public static boolean isNetworkAvailable(Context _con) {
	    ConnectivityManager con_manager = (ConnectivityManager) _con.getSystemService(Context.CONNECTIVITY_SERVICE);

	    // Returns false when there is no active network. Each check calls getActiveNetworkInfo
	    // again, so it reads the current state.
	    return ((con_manager.getActiveNetworkInfo() != null) &&
	            con_manager.getActiveNetworkInfo().isAvailable() &&
	            con_manager.getActiveNetworkInfo().isConnected());
	}
}
