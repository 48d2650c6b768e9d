/*
 * Forwards each received broadcast to GcmIntentService by pointing the same intent at an explicit
 * component in this app's package, so every extra travels with it.
 */
package bravilin.mfilm.gms;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Receives GCM messages and hands the intent, with its extras, to GcmIntentService.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(intent.setComponent(new ComponentName(context.getPackageName(),
				GcmIntentService.class.getName())));
	}
}
