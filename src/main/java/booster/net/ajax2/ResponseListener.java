/*
 * Parses a successful body according to the owner's responseType and passes it to the callback
 * with status 200 and an empty message. A parse failure is reported as a null model with -1 and
 * the exception message.
 */
package booster.net.ajax2;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

class ResponseListener implements Response.Listener<String> {
	
	final AjaxClient owner;

	ResponseListener(AjaxClient owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String response) {
		if (owner.callback!=null){
			if (owner.responseType==0){
				// A non-strict read lets the XML hold elements and attributes that the model class
				// doesn't map.
				Serializer serializer=new Persister();
				try{
					Object model=serializer.read(owner.modelClass, response, false);
					owner.callback.onResult(owner.url, model, 200, "");
				} catch (Exception ex){
					ex.printStackTrace();
					owner.callback.onResult(owner.url, null, -1, ex.getMessage());
				}
			}
			else if (owner.responseType==1){
				Gson gson=new Gson();
				try{
					Object model=gson.fromJson(response, owner.modelClass);
					owner.callback.onResult(owner.url, model, 200, "");
				} catch (JsonParseException ex){
					ex.printStackTrace();
					owner.callback.onResult(owner.url, null, -1, ex.getMessage());
				}
			}
			else if (owner.responseType==2){
				// For type 2 and the default case the delivered object is a Document or a String,
				// so ModelClass should match it.
				Document result=Jsoup.parse(response);
				owner.callback.onResult(owner.url, result, 200, "");
			}
			else{
				owner.callback.onResult(owner.url, response, 200, "");
			}
		}
	}
}
