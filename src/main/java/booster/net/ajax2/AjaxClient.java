/*
 * Wraps Volley to GET a URL and hand the parsed body to a ResultCallback, using one process-wide
 * request queue and image loader built lazily on first use. Each instance keeps one pending
 * request. ResponseListener and ErrorListener read the callback, url, response type and model
 * class from the instance when a response arrives.
 */
package booster.net.ajax2;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class AjaxClient<ModelClass> {

	private static final String TAG=AjaxClient.class.getSimpleName();
	
	private static RequestQueue queue;
	private static ImageLoader imageLoader;
	public static String ajaxPackage="booster.net.ajax2";
	/**
	 * Built once at class load, so changing ajaxPackage later does not change this string.
	 */
	public static String userAgent="Mozilla/5.0 (Linux; U; Android 4.0.3; en-us; build$"+ajaxPackage+"$) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
	public static String dataKey="data";
	
	private static int imageWidth=0, imageHeight=0;
	
	private StringRequest request;
	
	protected ResultCallback<ModelClass> callback;
	
	String url;
	int responseType;
	Class<ModelClass> modelClass;
	private Context context;
	
	/**
	 * responseType selects the parsing in ResponseListener: 0 is XML, 1 is JSON, 2 is an HTML
	 * document, and any other value is the raw string.
	 */
	public AjaxClient(Class<ModelClass> modelClass_, Context context_, int responseType_) {
		modelClass=modelClass_;
		context=context_;
		responseType=responseType_;
	}
	
	public static <T> AjaxClient<T> create(Class<T> modelClass_, Context context_, int responseType_){
		return new AjaxClient<T>(modelClass_, context_, responseType_);
	}
	
	/**
	 * The context from the first call builds the queue; later contexts are not used.
	 */
	public static RequestQueue getQueue(Context context){
		if (queue==null)
			queue=Volley.newRequestQueue(context);
		return queue;
	}
	
	private Response.Listener<String> createResponseListener() {
		return new ResponseListener(this);
	}
	
	public static void setImageSize(int width, int height){
		imageWidth=width;
		imageHeight=height;
	}

	public static void loadImage(Context context, String url, ImageView imageView){
		getImageLoader(context).get(url, ImageLoader.getImageListener(imageView, imageWidth, imageHeight));
	}
	
	public static void loadImage(String url, ImageView imageView){
		loadImage(imageView.getContext(), url, imageView);
	}
	
	public static ImageLoader getImageLoader(Context context){
		if (imageLoader==null){
			ActivityManager am=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			// one eighth of the app's memory class, in bytes
			int cacheSize = am.getMemoryClass() * 1024 * 1024 / 8;
			// For a memory class of 64, 64·1024·1024/8 = 8,388,608 bytes, the same unit that
			// BitmapCache.sizeOf counts in.
			imageLoader=new ImageLoader(getQueue(context), new BitmapCache(cacheSize));
		}
		return imageLoader;
	}
	
	private Response.ErrorListener createErrorListener() {
		return new ErrorListener(this);
	}
	
	/**
	 * Cancelling the previous request keeps only the latest fetch's result. Callback and url are
	 * replaced first, and the listeners read them at delivery time.
	 */
	public void fetch(String url_, ResultCallback<ModelClass> callback_){
		callback=callback_;
		url=url_;

		if (request!=null) request.cancel();
		request=new StringRequest(Request.Method.GET, url, createResponseListener(), createErrorListener());
		getQueue(context).add(request);
	}

}
