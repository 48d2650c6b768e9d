/*
 * Volley error listener that logs the error at verbose level under tag "E" and shows a toast with
 * a fixed message on the held activity.
 */
package bravilin.mfilm.ui.activity;

import android.util.Log;
import android.widget.Toast;

class NewsErrorListener implements com.android.volley.Response.ErrorListener {
	final MainActivity activity;
	
	NewsErrorListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError e) {
		Log.v("E", e.toString());
		Toast.makeText(this.activity, "Không lấy được tin tức", 2000).show();
	}
}
