/*
 * Receives a loader's parsed result. LoadTask calls onResult on the main thread after the
 * background parse, possibly with null.
 */
package bravilin.mfilm.data.parser;

public interface ResultCallback<T> {

	public void onResult(T data);
	
}
