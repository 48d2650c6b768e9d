/*
 * Builds VIEW and SEND intents and starts them all through one helper. That helper adds
 * FLAG_ACTIVITY_NEW_TASK whenever the context is not an activity, so application and service
 * contexts work too.
 */
package booster.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app store, the browser and the share sheet.
 */
public class MarketLauncher {

	public static void openStore(Context context, String packageName) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	public static void openUrl(Context context, String url) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void shareText(Context context, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser makes the user pick the target app each time, and the subject is also used
		// as the chooser's title.
		start(context, Intent.createChooser(intent, subject));
	}

	private static void start(Context context, Intent intent) {
		// Only an activity can start another one in its own task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
