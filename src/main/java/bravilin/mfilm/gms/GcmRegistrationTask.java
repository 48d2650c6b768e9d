/*
 * Registers the device with Google Cloud Messaging on a background thread. It reports the
 * registration ID to a server over HTTP GET, then saves the ID with the app version in private
 * SharedPreferences. doInBackground runs registerDevice, which performs register, send and store
 * in that order. onPostExecute shows a toast on the UI thread when an ID was obtained. regId is
 * the field shared between the two threads, and AsyncTask makes the value set in the background
 * visible to onPostExecute.
 */
package bravilin.mfilm.gms;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.ui.activity.MainActivity;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GcmRegistrationTask extends AsyncTask {

	Context context;
	GoogleCloudMessaging gcm;
	/**
	 * Sender ID passed to gcm.register.
	 */
	String senderId = "YOUR_GCM_SENDER_ID"; // Give your project id or sender id here
	String regId = null;
	private int appVersion;

	public GcmRegistrationTask(Context context, GoogleCloudMessaging gcm,
			int appVersion) {
		this.context = context;
		
		this.gcm = gcm;
		this.appVersion = appVersion;
	}

	/**
	 * call server with device registration id, type and phone number
	 */
	private void sendRegistrationToServer() {
		// Picks one of three URLs. The phone number is added only when AppClass.subscriber and its
		// phoneNumber are both non-null; otherwise only the device token is sent.
		URI uri = null;
		if(AppClass.subscriber!=null)
		{
			if(AppClass.subscriber.phoneNumber!=null)
			{
				try {
					uri = new URI(
							"http://api.example:8080/service/api/registerApp?tablet=0&device_type_id=1&phone_number="
									+ AppClass.subscriber.phoneNumber+"&device_token=" + regId);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}
			else
			{
				try {
					uri = new URI(
							"http://api.example:8080/service/api/registerApp?tablet=0&device_type_id=1&device_token=" + regId);
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}
		}
		else
		{
			try {
				uri = new URI(
						"http://api.example:8080/service/api/registerApp?tablet=0&device_type_id=1&device_token=" + regId);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}

		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet();
		get.setURI(uri);
		try {
			client.execute(get);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs after both success and caught failures, because every exception from execute is
		// caught above, so connections are always released.
		client.getConnectionManager().shutdown();
	}



	/**
	 * Save registration record
	 */
	private void storeRegistrationId(Context context, String regId) {
		// Stored in a preferences file named after MainActivity's simple name. The app version is
		// saved with the ID so a later read can tell which build registered.
		final SharedPreferences prefs = context.getSharedPreferences(
				MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
		Log.i("GCMRelated", "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("registration_id", regId);
		editor.putInt("appVersion", appVersion);
		editor.commit();
	}

	/**
	 * register with gcm service
	 */
	protected String registerDevice(Void... voids) {
		String msg = null;
		try {
			if (gcm == null) {
				gcm = GoogleCloudMessaging.getInstance(context);
			}
			regId = gcm.register(senderId);
			Log.d("regid1",regId);
			msg = "Device registered, registration ID=" + regId;
			sendRegistrationToServer();
			storeRegistrationId(context, regId);
		} catch (IOException ex) {
			msg = "Error :" + ex.getMessage();
		}
		return msg;
	}

	/**
	 * Show registration result
	 */
	protected void showResult(String result) {
		super.onPostExecute(result);
		if (regId != null) Toast.makeText(context,
				"Registration Completed. Now you can see the notifications",
				Toast.LENGTH_SHORT).show();
		Log.v("GCMRelated", result);

	}

	/**
	 * Runs on AsyncTask's background thread; the String result is returned as Object for
	 * onPostExecute.
	 */
	@Override
	protected Object doInBackground(Object... params) {
		return registerDevice();
	}

	/**
	 * On show result
	 */
	@Override
	protected void onPostExecute(Object result) {
		// The cast holds because doInBackground only ever returns registerDevice's String.
		showResult((String)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
