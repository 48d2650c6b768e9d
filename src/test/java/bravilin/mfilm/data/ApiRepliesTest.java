package bravilin.mfilm.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.time.LocalDate;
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
import bravilin.mfilm.data.model.Category;
import bravilin.mfilm.data.model.CategoryList;
import bravilin.mfilm.data.model.CommentList;
import bravilin.mfilm.data.model.CommonApiResponse;
import bravilin.mfilm.data.model.HomePageList;
import bravilin.mfilm.data.model.ItemData;
import bravilin.mfilm.data.model.ItemDataList;
import bravilin.mfilm.data.model.MediaItem;
import bravilin.mfilm.data.model.MediaItemList;
import bravilin.mfilm.data.model.SubscriberService;
import bravilin.mfilm.data.model.Transaction;
import bravilin.mfilm.data.model.UserSession;
import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.data.model.VODInGroup;
import bravilin.mfilm.data.model.VODInfo;
import bravilin.mfilm.data.model.VODList;
import bravilin.mfilm.data.parser.AccountRequest;
import bravilin.mfilm.data.parser.AsyncLoader;
import bravilin.mfilm.data.parser.BannerLoader;
import bravilin.mfilm.data.parser.CategoryParser;
import bravilin.mfilm.data.parser.CommentService;
import bravilin.mfilm.data.parser.HomePageLoader;
import bravilin.mfilm.data.parser.ResponseLoader;
import bravilin.mfilm.data.parser.ResponseParser;
import bravilin.mfilm.data.parser.TransactionParser;
import bravilin.mfilm.data.parser.VodInfoLoader;
import bravilin.mfilm.data.parser.VodListLoader;
import bravilin.mfilm.data.parser.VodStreamService;
import standin.StandInServer;

/**
 * Every reply the app parses, fetched through AjaxRequester from the stand-in server and read by the
 * app's own loaders, checked in the model fields the screens read (values of stubs/server/catalogue.txt);
 * then AjaxRequester's cache rules.
 */
public class ApiRepliesTest extends AppTestCase {
	private static final String BASE = "http://api.vod-service.example:8080";
	private final Application app = RuntimeEnvironment.getApplication();

	/** Records what AjaxRequester hands over; a cache hit is never accepted (no refetch for it). */
	private static class Capture implements AjaxResultHandler {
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

	private Capture fetch(String url, int cacheTimeout, boolean accept) {
		Capture c = new Capture(accept);
		new AjaxRequester(app).setCacheTimeout(cacheTimeout).fetch(url, c);
		return c;
	}

	private String get(String url) {
		Capture c = fetch(url, 0, false);
		waitFor(() -> !c.replies.isEmpty());
		assertNotNull(url, c.replies.get(0));
		return c.replies.get(0);
	}

	/** The reply of url through the loader's load(body, callback), as the screens use it. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private <T> T load(AsyncLoader loader, String url) {
		Object[] result = {null, false};
		loader.load(get(url), r -> {
			result[0] = r;
			result[1] = true;
		});
		waitFor(() -> (Boolean) result[1]);
		return (T) result[0];
	}

	private void logIn(String phone) {
		get(ApiUrls.getWifiPasswordUrl(phone, null));
		CommonApiResponse r = ResponseParser.parseResponse(
				get(ApiUrls.getLoginUrl(phone, null, StandInServer.issuedPassword(phone))));
		assertEquals("0", r.code);
		UserSession.login(app, phone, null, r.data);
	}

	private static void assertVod(VOD v, String id, String title, int watch, int gift, int download, int views,
			double rating, int ratingCount, int episodes, String duration, boolean series) {
		assertEquals(id, v.slug);
		assertEquals(title, v.title);
		assertEquals(BASE + "/posters/" + id + ".jpg", v.genres);
		assertEquals(watch, v.commentCount);
		assertEquals(gift, v.categoryId);
		assertEquals(download, v.countryId);
		assertEquals(views, v.releaseYear);
		assertEquals(rating, v.score, 0.001);
		assertEquals(ratingCount, v.ageRating);
		assertEquals(episodes, v.sortOrder);
		assertEquals(duration, v.originalName);
		assertEquals(series, v.isSeries);
	}

	@Test
	public void categories() throws Exception {
		CategoryList list = CategoryParser.parseCategories(get(ApiUrls.getCategoriesUrl()));
		assertEquals(4, list.categories.size());
		Category c = list.categories.get(1);
		assertEquals("2", c.id);
		assertEquals("Phim bộ", c.name);
		assertEquals("Phim bộ nhiều tập", c.description);
		assertEquals(BASE + "/posters/cat2.png", c.image);
	}

	@Test
	public void homePage() {
		HomePageList home = load(new HomePageLoader(), ApiUrls.getHomePageUrl());
		assertEquals(20, home.getGroupCount());
		VODInGroup first = home.getGroups().get(0), last = home.getGroups().get(15);
		assertVod(first, "201", "Gia Đình Là Số Một", 2000, 2000, 5000, 41000, 4.5, 35, 3, "45", true);
		assertEquals("Phim nổi bật", first.group);
		assertEquals("order=top_new", first.groupCode);
		assertEquals(1, first.groupOrder);
		assertEquals(BASE + "/media/201_720.m3u8", first.streams.get(1).url);
		assertEquals("Phim HD", last.group);
		assertEquals("category=3", last.groupCode);
		assertEquals(4, last.groupOrder);
		assertEquals("107", last.slug);
	}

	@Test
	public void assetListPageOfCategory() {
		VODList list = load(new VodListLoader(), ApiUrls.getAssetsUrl(1, 5, "1", null));
		assertEquals(1, list.page);
		assertEquals(9, list.total);
		assertEquals(2, list.pageCount);
		assertEquals(4, list.getVodCount());
		assertVod(list.getVod(0), "106", "Bí Mật Căn Gác", 2000, 2000, 3000, 18900, 4.1, 10, 1, "105", false);
		assertEquals("117", list.getVod(3).slug);
		assertEquals(BASE + "/media/106_360.m3u8", list.getVod(0).streams.get(0).url);
	}

	@Test
	public void episodes() {
		VODList list = load(new VodListLoader(), ApiUrls.getEpisodesUrl(0, 200, "201"));
		assertEquals(3, list.getVodCount());
		VOD second = list.getVod(1);
		assertEquals("2012", second.slug);
		assertEquals("Tập 2: Bữa cơm chiều", second.title);
		assertEquals("201", second.seriesId);
		assertEquals(2, second.kind);
		assertEquals("44", second.originalName);
		assertEquals(BASE + "/media/2012_720.m3u8", second.streams.get(1).url);
	}

	@Test
	public void assetInfo() {
		VODInfo info = load(new VodInfoLoader(), ApiUrls.getAssetInfoUrl("103"));
		assertEquals("Những câu chuyện nhỏ giữa lòng Hà Nội.", info.originalTitle);
		assertEquals("Trần Quang", info.description);
		assertEquals("Minh Hằng, Tuấn Anh", info.trailerUrl);
		assertEquals(2000, info.sortOrder);
		assertEquals(5000, info.flags);
		assertEquals(2000, info.priority);
		assertEquals(4.5f, info.rating, 0.001f);
		assertEquals(21, info.totalEpisodes);
		assertEquals(BASE + "/media/103_trailer.m3u8", info.streams.get(0).url);
	}

	@Test
	public void comments() {
		CommentList list = load(new CommentService(), ApiUrls.getCommentsUrl("103"));
		assertEquals(3, list.total);
		assertEquals(1, list.pageCount);
		assertTrue(list.toString(), list.toString().contains(
				"thu_ha (2014-01-15 07:30:00): Xem lại lần hai - Xem lần hai vẫn thấy cảm động."));
	}

	@Test
	public void streamLinksOfFilmAndEpisode() {
		VODInfo film = load(new VodStreamService(), ApiUrls.getStreamUrl("107"));
		assertEquals(3, film.previewStreams.size());
		assertEquals(BASE + "/media/107_1080.m3u8", film.previewStreams.get(0).url);
		VODInfo episode = load(new VodStreamService(), ApiUrls.getEpisodeStreamUrl("2013"));
		assertEquals(BASE + "/media/2013_360.m3u8", episode.previewStreams.get(episode.previewStreams.size() - 1).url);
	}

	@Test
	public void accountInfoOfLoggedInSubscriber() {
		logIn("84912345678");
		StandInServer.setPaid(true);
		assertTrue(ResponseParser.isSuccess(get(ApiUrls.payServiceUrl("PHIM7"))));
		SubscriberService s = load(new AccountRequest(), ApiUrls.getAccountInfoUrl());
		assertEquals("84912345678", s.subscriberId);
		assertEquals("84912345678", s.msisdn);
		assertEquals("PHIM7", s.serviceName);
		assertEquals(LocalDate.now().plusDays(7) + " 23:59:59", s.serviceDate);
		assertEquals(0, s.promotion);
	}

	@Test
	public void accountInfoNotRecognised() {
		SubscriberService s = load(new AccountRequest(), ApiUrls.getAccountInfoUrl());
		assertNull(s.subscriberId);
		assertNull(s.serviceName);
		assertEquals(1, s.promotion);
	}

	@Test
	public void commonReplySuccessAndFailure() {
		CommonApiResponse ok = ResponseParser.parseResponse(get(ApiUrls.sendSubscriberFeedbackUrl("Góp ý", "Phim hay")));
		assertEquals("0", ok.code);
		assertEquals("0", ok.status);
		assertEquals("0", ok.resultCode);
		assertEquals("0", ok.errorCode);
		assertEquals("Cảm ơn bạn đã góp ý", ok.message);
		String refusal = get(ApiUrls.payVodUrl("103"));
		CommonApiResponse unpaid = ResponseParser.parseResponse(refusal);
		assertEquals("1", unpaid.code);
		assertEquals("1", unpaid.status);
		assertEquals("Tài khoản không đủ tiền", unpaid.message);
		assertFalse(ResponseParser.isSuccess(refusal));
	}

	@Test
	public void transactions() {
		StandInServer.setPaid(true);
		get(ApiUrls.payVodUrl("103"));
		ArrayList<Transaction> list = load(new TransactionParser(), ApiUrls.getTransactionsUrl(0, 50));
		assertEquals(1, list.size());
		Transaction t = list.get(0);
		assertEquals("2000", t.detail);
		assertEquals("VOD", t.status);
		assertEquals("Mua phim Phố Cổ Về Đêm", t.time);
		assertTrue(t.type, t.type.startsWith(LocalDate.now().toString()));
	}

	@Test
	public void banner() {
		ItemData b = this.<ItemDataList>load(new BannerLoader(), ApiUrls.getBannerUrl()).getItem(0);
		assertEquals(1, b.sequence);
		assertEquals("http://cmsads.vod-service.example/banners/1.png", b.url);
		assertEquals("http://videoportal.example/promo/1.png", b.image);
	}

	@Test
	public void popup() {
		MediaItem p = this.<MediaItemList>load(new ResponseLoader(), ApiUrls.getPopupUrl()).getItem(0);
		assertEquals(1, p.sequence);
		assertEquals("Thông báo", p.title);
		assertEquals("Đăng ký gói PHIM7 để xem miễn phí tất cả các phim trong 7 ngày.", p.url);
		assertEquals("http://videoportal.example/promo/phim7.png", p.image);
	}

	// ---- AjaxRequester's cache ----------------------------------------------------------------------

	private File cacheFile(String url) {
		return new File(FileUtil.cacheDirectory(app), Md5Hasher.md5Hex(url));
	}

	/** Runs the main looper for a while, so that anything that was going to arrive has arrived. */
	private static void settle() {
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void noCacheAtTimeoutZero() {
		String url = ApiUrls.getCategoriesUrl();
		assertTrue(FileUtil.writeText(cacheFile(url), "<response/>"));
		Capture c = fetch(url, 0, true);
		waitFor(() -> c.replies.size() == 1);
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
		Capture c = fetch(url, 600, true);
		waitFor(() -> !c.hits.isEmpty());
		settle();
		assertEquals("<response/>", c.hits.get(0).trim());
		assertTrue(c.replies.isEmpty());
	}

	@Test
	public void staleCacheRefetched() {
		String url = ApiUrls.getCategoriesUrl();
		File f = cacheFile(url);
		assertTrue(FileUtil.writeText(f, "<response/>"));
		assertTrue(f.setLastModified(System.currentTimeMillis() - 601 * 1000));
		Capture c = fetch(url, 600, true);
		waitFor(() -> !c.replies.isEmpty() && !c.hits.isEmpty());
		assertTrue(c.replies.get(0).contains("Phim bộ nhiều tập"));
	}

	@Test
	public void replyCachedOnlyWhenHandlerAcceptsIt() {
		String refused = ApiUrls.getBannerUrl(), accepted = ApiUrls.getPopupUrl();
		Capture r = fetch(refused, 600, false);
		waitFor(() -> !r.replies.isEmpty());
		Capture a = fetch(accepted, 600, true);
		waitFor(() -> !a.replies.isEmpty() && cacheFile(accepted).length() > 0);
		// cache writes run one after another, so the refused one would be on disk by now
		assertFalse(cacheFile(refused).exists());
		assertEquals(a.replies.get(0), FileUtil.readText(cacheFile(accepted)).trim());
	}
}
