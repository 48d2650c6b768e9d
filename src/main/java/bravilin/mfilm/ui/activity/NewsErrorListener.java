package bravilin.mfilm.ui.activity;

import android.util.Log;
import android.widget.Toast;

/**
 * Logs the news loading error and shows a short toast to the user.
 */
class NewsErrorListener implements com.a.a.u {
	final MainActivity activity;
	
	NewsErrorListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.a.a.aa e) {
		Log.v("E", e.toString());
		Toast.makeText(this.activity, "Không lấy được tin tức", 2000).show();
	}
}
