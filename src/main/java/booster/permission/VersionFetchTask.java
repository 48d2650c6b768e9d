/*
 * Fetches a URL's body as text in the background and, on the main thread, hands it to
 * VersionXmlParser and then to UpdateChecker.handleVersionInfo. doInBackground takes the first URL
 * string and returns the body or null. onPostExecute passes that result straight to
 * handleResponse.
 */
package booster.permission;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import booster.log.Logger;

/**
 * task to fetch XML data from update service, so that update information
 * could be extracted
 * 
 */
public class VersionFetchTask extends AsyncTask {
	/** owner UpdateChecker reference */
	final UpdateChecker checker;

	public VersionFetchTask(UpdateChecker checker) {
		super();
		this.checker = checker;
	}

	protected String download(String... params) {
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL(params[0]);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setAllowUserInteraction(false);
			urlConnection.setInstanceFollowRedirects(true);
			urlConnection.setRequestMethod("GET");
			urlConnection.connect();
			int status = urlConnection.getResponseCode();
			// Only an HTTP 200 response yields text; any other status, a malformed URL or an IO
			// error makes the method return null.
			if (status == HttpURLConnection.HTTP_OK) {
				InputStream in = urlConnection.getInputStream();
				InputStreamReader reader = new InputStreamReader(in);
				StringBuilder sb = new StringBuilder();
				char[] buff = new char[2000];
				while (true) {
					int read = reader.read(buff);
					// Reader.read returns -1 at the end of the stream, which ends the loop.
					if (read <= 0) {
						break;
					}
					sb.append(String.copyValueOf(buff, 0, read));
					buff = new char[2000];
				}
				in.close();
				return sb.toString();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The connection is closed on every path, including the successful return.
			if (urlConnection != null)
				urlConnection.disconnect();
		}
		return null;
	}

	protected void handleResponse(String xmlResponse) {
		try {
			VersionInfo latestVersion = VersionXmlParser.parse(xmlResponse);
			checker.handleVersionInfo(latestVersion);
		} catch (Exception e) {
			// A null body from a failed download makes the parse throw when the StringReader is
			// built, so the error is logged here and handleVersionInfo is not called.
			Logger.error(checker.tag, "Error getting latest version info: " + e.getMessage());
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return download((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResponse((String) result);
	}
}
