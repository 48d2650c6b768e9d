/*
 * Keeps an LRU bitmap cache keyed by URL for Volley's ImageLoader, bounded by the total bytes of
 * its bitmaps.
 */
package booster.net.ajax2;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public BitmapCache(int maxSize) {
		super(maxSize);
	}
	
	/**
	 * For a 100×100 ARGB_8888 bitmap, 400 bytes per row × 100 rows = 40,000.
	 */
	protected int sizeOf(String key, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}

}
