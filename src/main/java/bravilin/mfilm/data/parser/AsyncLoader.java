package bravilin.mfilm.data.parser;

public abstract class AsyncLoader<T> {
	
	public void load(String url, ResultCallback<T> callback) {
		new LoadTask(this, url, callback).execute();
	}
	
	public abstract T parse(String response);
	
}
