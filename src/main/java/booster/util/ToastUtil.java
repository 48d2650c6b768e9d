/*
 * Shows a text message as a toast in one call, with the platform's long or short duration; Toast
 * needs a thread with a Looper, usually the main one.
 */
package booster.util;

import android.content.Context;
import android.widget.Toast;

import java.util.Random;

public class ToastUtil {
	private static Random random = null;

	/**
	 * Show toast message for 3.5 seconds
	 */
	public static void showLong(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * Show toast message for 2 seconds
	 */
	public static void showShort(Context context, String msg) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}
}
