/*
 * Writes text to a file on the AsyncTask background thread through FileUtil.writeText, which
 * truncates the file first, then passes the success flag to the callback from onPostExecute on the
 * main thread.
 */
package booster.file;

import android.os.AsyncTask;

import java.io.File;

class WriteFileTask extends AsyncTask<Void, Void, Boolean> {
	private final File file;
	private final String text;
	private final WriteCallback callback;

	WriteFileTask(File file, String text, WriteCallback callback) {
		this.file = file;
		this.text = text;
		this.callback = callback;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return writeContent(params);
	}

	protected Boolean writeContent(Void... params) {
		return FileUtil.writeText(file, text);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		deliverResult(result);
	}

	protected void deliverResult(Boolean result) {
		callback.onDone(result);
	}
}
