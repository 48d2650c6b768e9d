/*
 * Reads server replies through the same classes the screens use. It also checks AjaxRequester's
 * caching rules on files named by the MD5 hex of the url, inside FileUtil's cache directory.
 * Fetches report to Capture handlers whose lists fill as the main looper runs, so every check
 * waits with waitFor. settle gives late callbacks time to show up before a test asserts that
 * something did not arrive.
 */
package bravilin.mfilm.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import booster.file.FileUtil;
import booster.net.ajax.AjaxRequester;
import booster.net.ajax.AjaxResultHandler;
import booster.security.Md5Hasher;
import bravilin.mfilm.AppTestCase;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.CategoryList;
import bravilin.mfilm.data.model.HomePageList;
import bravilin.mfilm.data.model.MediaItem;
import bravilin.mfilm.data.model.MediaItemList;
import bravilin.mfilm.data.model.VODList;
import bravilin.mfilm.data.parser.AsyncLoader;
import bravilin.mfilm.data.parser.CategoryParser;
import bravilin.mfilm.data.parser.HomePageLoader;
import bravilin.mfilm.data.parser.PopupLoader;
import bravilin.mfilm.data.parser.VodListLoader;

/**
 * The popup reply, which no screen test reads, fetched through AjaxRequester from the stand-in server
 * and read by the app's own loader; parsed lists through a parcel; nested categories; then
 * AjaxRequester's cache rules.
 */
public class ApiRepliesTest extends AppTestCase {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Records what AjaxRequester hands over; a cache hit is never accepted (no refetch for it). */
	private static class Capture implements AjaxResultHandler {
		/**
		 * This is what onResponse returns. replyCachedOnlyWhenHandlerAcceptsIt checks that a reply
		 * is written to the cache only when it is true.
		 */
		final boolean accept;
		final List<String> replies = new ArrayList<>(), hits = new ArrayList<>();

		Capture(boolean accept) {
			this.accept = accept;
		}

		@Override
		public boolean onResponse(String url, String data, int code) {
			replies.add(data);
			return accept;
		}

		@Override
		public boolean onCacheHit(String url, String data) {
			hits.add(data);
			return false;
		}
	}

	/**
	 * Returns at once, and the Capture's lists fill later as the main looper runs.
	 */
	private Capture fetch(String url, int cacheTimeout, boolean accept) {
		Capture c = new Capture(accept);
		new AjaxRequester(app).setCacheTimeout(cacheTimeout).fetch(url, c);
		return c;
	}

	private String get(String url) {
		// Timeout 0 skips the cache, and refusing the reply keeps it from being written, so every
		// get is a fresh network reply.
		Capture c = fetch(url, 0, false);
		waitFor(() -> !c.replies.isEmpty());
		assertNotNull(url, c.replies.get(0));
		return c.replies.get(0);
	}

	/** The reply of url through the loader's load(body, callback), as the screens use it. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private <T> T load(AsyncLoader loader, String url) {
		// An array lets the lambda write both the result and a done flag. The flag tells a null
		// result apart from no result yet.
		Object[] result = {null, false};
		loader.load(get(url), r -> {
			result[0] = r;
			result[1] = true;
		});
		waitFor(() -> (Boolean) result[1]);
		return (T) result[0];
	}

	@Test
	public void popup() {
		// The first item of the popup list is the popup entry.
		MediaItem p = this.<MediaItemList>load(new PopupLoader(), ApiUrls.getPopupUrl()).getItem(0);
		assertEquals(1, p.id);
		assertEquals("Thông báo", p.title);
		assertEquals("Đăng ký gói PHIM7 để xem miễn phí tất cả các phim trong 7 ngày.", p.content);
		assertEquals("http://videoportal.example/promo/phim7.png", p.link);
	}

	/** The parsed lists, put in a Bundle and read back from its parcel, as an Intent carries them. */
	@Test
	public void parsedListsComeBackFromAParcel() throws Exception {
		CategoryList categories = CategoryParser.parseCategories(AppTestCase.fetch(ApiUrls.getCategoriesUrl()));
		assertEquals(categories.toString(), throughParcel(categories).toString());
		HomePageList home = new HomePageLoader().parse(AppTestCase.fetch(ApiUrls.getHomePageUrl()));
		assertEquals(home.toString(), throughParcel(home).toString());
		VODList vods = new VodListLoader().parse(AppTestCase.fetch(ApiUrls.getAssetsUrl(0, 50, null, null)));
		VODList back = throughParcel(vods);
		assertEquals(vods.toString(), back.toString());
		// The stream's toString includes its server, so comparing it after the parcel also covers
		// the nested stream.
		assertTrue(vods.getVod(0).getStream(0).toString().contains("server: api.vod-service.example"));
		assertEquals(vods.getVod(0).getStream(0).toString(), back.getVod(0).getStream(0).toString());
	}

	@SuppressWarnings("unchecked")
	private static <T extends Parcelable> T throughParcel(T p) {
		Bundle b = new Bundle();
		b.putParcelable("p", p);
		Parcel parcel = Parcel.obtain();
		// The Bundle is written to a real Parcel and read back after the position is rewound to 0,
		// so the list's writeToParcel and its CREATOR both run.
		b.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		// The loader of the list's own class is passed so the Bundle can find the Parcelable's
		// class when it reads it.
		return (T) parcel.readBundle(p.getClass().getClassLoader()).getParcelable("p");
	}

	@Test
	public void nestedCategoryStaysInsideItsParent() throws Exception {
		CategoryList list = CategoryParser.parseCategories("<response><category id=\"1\"><name>Phim</name>"
				+ "<category id=\"2\"><name>Hài</name></category><image>a.png</image></category></response>");
		// The inner category does not count as a second top-level entry, and the image that
		// follows it is still read for the outer one.
		assertEquals("Category count: 1\nPhim (1)\n", list.toString());
		assertEquals("a.png", list.categories.get(0).image);
	}

	// ---- AjaxRequester's cache ----------------------------------------------------------------------

	private File cacheFile(String url) {
		// The tests treat this file as the url's cache entry: the cache directory plus the MD5 hex
		// of the url.
		return new File(FileUtil.cacheDirectory(app), Md5Hasher.md5Hex(url));
	}

	/** Runs the main looper for a while, so that anything that was going to arrive has arrived. */
	private static void settle() {
		// Waits a fixed half second while the looper keeps running, because the tests that call it
		// check that nothing arrives.
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void noCacheAtTimeoutZero() {
		String url = ApiUrls.getCategoriesUrl();
		// A cache file exists before the fetch, but at timeout 0 it must not be reported as a hit.
		assertTrue(FileUtil.writeText(cacheFile(url), "<response/>"));
		Capture c = fetch(url, 0, true);
		waitFor(() -> c.replies.size() == 1);
		// The file is deleted after the first fetch, so after the second fetch its absence shows
		// that a fetch at timeout 0 does not write one.
		assertTrue(cacheFile(url).delete());
		Capture again = fetch(url, 0, true);
		waitFor(() -> again.replies.size() == 1);
		settle();
		assertTrue(c.hits.isEmpty());
		assertFalse(cacheFile(url).exists());
	}

	@Test
	public void freshCacheServedWithoutRequest() {
		String url = ApiUrls.getCategoriesUrl();
		assertTrue(FileUtil.writeText(cacheFile(url), "<response/>"));
		// A file written a moment ago is younger than 600 seconds, so it is served from the cache.
		Capture c = fetch(url, 600, true);
		waitFor(() -> !c.hits.isEmpty());
		settle();
		// The value is trimmed because the cache is read back line by line and picks up a trailing
		// line break.
		assertEquals("<response/>", c.hits.get(0).trim());
		// No network reply arrives, even after settle.
		assertTrue(c.replies.isEmpty());
	}

	@Test
	public void staleCacheRefetched() {
		String url = ApiUrls.getCategoriesUrl();
		File f = cacheFile(url);
		assertTrue(FileUtil.writeText(f, "<response/>"));
		// The file is made 601 seconds old, one second past the 600-second timeout.
		assertTrue(f.setLastModified(System.currentTimeMillis() - 601 * 1000));
		Capture c = fetch(url, 600, true);
		// The stale entry is still reported as a hit, and a network reply follows it.
		waitFor(() -> !c.replies.isEmpty() && !c.hits.isEmpty());
		assertTrue(c.replies.get(0).contains("Phim bộ nhiều tập"));
	}

	@Test
	public void replyCachedOnlyWhenHandlerAcceptsIt() {
		String refused = ApiUrls.getBannerUrl(), accepted = ApiUrls.getPopupUrl();
		// This handler refuses the banner reply, because onResponse returns false.
		Capture r = fetch(refused, 600, false);
		waitFor(() -> !r.replies.isEmpty());
		Capture a = fetch(accepted, 600, true);
		waitFor(() -> !a.replies.isEmpty() && cacheFile(accepted).length() > 0);
		// cache writes run one after another, so the refused one would be on disk by now
		assertFalse(cacheFile(refused).exists());
		assertEquals(a.replies.get(0), FileUtil.readText(cacheFile(accepted)).trim());
	}
}
