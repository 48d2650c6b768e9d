/*
 * Reads a file on the AsyncTask background thread through FileUtil.readText, then hands the text,
 * or null on error, to the callback from onPostExecute on the main thread. Subclasses can override
 * readContent or deliverResult.
 */
package booster.file;

import android.os.AsyncTask;

import java.io.File;

class ReadFileTask extends AsyncTask<Void, Void, String> {
	private final File file;
	private final ReadCallback callback;

	ReadFileTask(File file, ReadCallback callback) {
		this.file = file;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Void... params) {
		return readContent(params);
	}

	protected String readContent(Void... params) {
		return FileUtil.readText(file);
	}

	@Override
	protected void onPostExecute(String result) {
        deliverResult(result);
	}

	protected void deliverResult(String result) {
        callback.onContent(result);
	}
}
