package booster.net.ajax2;

import android.graphics.Bitmap;

import com.a.a.a.r;

public class BitmapCache extends android.support.a.d implements r {

	public BitmapCache(int maxSize) {
		super(maxSize);
	}
	
	protected int sizeOf(String key, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}

	@Override
	public Bitmap a(String url) {
		return (Bitmap) a((Object) url);
	}

	@Override
	protected int b(Object key, Object value) {
		return sizeOf((String) key, (Bitmap) value);
	}

	@Override
	public void b(String url, Bitmap bitmap) {
		a((Object) url, (Object) bitmap);
	}

}
