/*
 * Handles incoming Google Cloud Messaging intents on IntentService's worker thread, one intent at
 * a time. It reads the message type from the intent. Send-error and deleted-message types become
 * debug notifications. A normal message first runs a roughly ten-second logging loop, then shows
 * the "Notice" and "Title" extras as a notification that opens SplashScreen. Empty extras skip all
 * handling.
 */
package bravilin.mfilm.gms;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.ui.activity.SplashScreen;

public class GcmIntentService extends IntentService {
	private NotificationManager notificationManager;

	public GcmIntentService() {
		super("bravilin.mfilm.gms.GcmIntentService");
	}

	/**
	 * Builds and posts a big-text notification with the default notification sound. Reusing an ID
	 * replaces the earlier notification: normal messages and send errors share ID 1, so one
	 * overwrites the other.
	 */
	private void showNotification(String message,String appnameTitle,int notificationID) {
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Request code 0 with no extras means every notification gets an equivalent PendingIntent,
		// and tapping any of them launches SplashScreen.
		PendingIntent intent = PendingIntent.getActivity(this, 0, new Intent(
				this, SplashScreen.class), PendingIntent.FLAG_IMMUTABLE);

		Uri notification = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this).setContentTitle(appnameTitle)
				.setSmallIcon(R.drawable.ic_launcher)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
				.setContentText(message)
				.setSound(notification);

		builder.setContentIntent(intent);
		// Will display the notification in the notification bar
		notificationManager.notify(notificationID, builder.build());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();

		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		String messageType = gcm.getMessageType(intent);
		System.out.println("MessageType"+ messageType);
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				showNotification("Send error: " + extras.toString(), "test",1);
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				showNotification("Deleted messages on server: "
						+ extras.toString(), "test",2);
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				// Five iterations of a two-second sleep hold this worker for about ten seconds
				// before the notice is shown. An interrupt only cuts the current sleep short.
				for (int i = 0; i < 5; i++) {
					Log.i("GcmIntentService",
							"Working... " + (i + 1) + "/5 @ "
									+ SystemClock.elapsedRealtime());
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
					}
				}
				Log.i("GcmIntentService",
						"Cđmpleted work @ " + SystemClock.elapsedRealtime());
				try {
					// throws when the push carries no notice
					extras.getString("Notice").toString().trim();
					showNotification(extras.getString("Notice"),
							 extras.getString("Title"),1);
				} catch(Exception e)
				{
					Log.i("GcmIntentService",
							"Received: " + "Lỗi contentServer null");
				}
			}
			// Logs every non-empty payload, whatever branch ran.
			Log.i("GcmIntentService", "Received: " + extras.toString());
		}
	}
}
