/*
 * Both listeners that call this ignore the returned boolean.
 */
package booster.net.ajax2;

public interface ResultCallback<ModelClass> {
	
	public boolean onResult(String url, ModelClass model, int statusCode, String message);

}
