package bravilin.mfilm.data.parser;

import android.os.AsyncTask;

class LoadTask extends AsyncTask<Void, Void, Object> {
	private final String url;
	private final ResultCallback callback;
	final AsyncLoader owner;
	
	LoadTask(AsyncLoader parent, String url, ResultCallback callback) {
		this.owner = parent;
		this.url = url;
		this.callback = callback;
	}

	@Override
	protected Object doInBackground(Void... params) {
		return owner.parse(url);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		callback.onResult(result);
	}
}
