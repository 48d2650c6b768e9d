/*
 * Reports a Volley error to the owner's callback with a null model and the error's message.
 */
package booster.net.ajax2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {
	
	final AjaxClient owner;
	
	ErrorListener(AjaxClient owner){this.owner=owner;}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (owner.callback!=null){
			// -1 marks an error that carries no HTTP response.
			owner.callback.onResult(owner.url, null,
					(error.networkResponse==null)?-1:error.networkResponse.statusCode,
					error.getMessage());
		}
	}
}
