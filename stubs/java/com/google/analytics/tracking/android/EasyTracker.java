// Plain stand-in for Google Analytics' EasyTracker (com.google.analytics.tracking.android), written for
// this app from its callers; it is not the library's code. Nothing is sent anywhere.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
	private static final String TAG = "EasyTracker";
	private static EasyTracker instance;

	public static synchronized EasyTracker getInstance(Context context) {
		// The context is unused; the library reads its tracking settings through it.
		if (instance == null) instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.v(TAG, "activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.v(TAG, "activityStop " + activity.getClass().getSimpleName());
	}
}
