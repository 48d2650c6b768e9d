/*
 * AsyncTask that runs its owner loader's parse on a background thread and hands the result to the
 * callback on the main thread. Raw types mean the result passes through unchecked as Object.
 */
package bravilin.mfilm.data.parser;

import android.os.AsyncTask;

class LoadTask extends AsyncTask<Void, Void, Object> {
	private final String xml;
	private final ResultCallback callback;
	final AsyncLoader owner;
	
	LoadTask(AsyncLoader parent, String xml, ResultCallback callback) {
		this.owner = parent;
		this.xml = xml;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Void... params) {
		return owner.parse(xml);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread after doInBackground. The callback receives whatever parse
		// returned, including null on failure.
		callback.onResult(result);
	}
}
