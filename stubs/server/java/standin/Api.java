// Stand-in for the VOD service's HTTP API, used by tests and the start command: the XML endpoints and their state.
package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.Catalogue.Vod;

/** Answers every XML path. All methods are synchronized: the HTTP threads and the tests share this state. */
final class Api {
	static final String BASE = "http://api.vod-service.example:8080";
	static final String APK_URL = "http://appstore.app-market.example/download/app.apk";
	// The protocol's stream-link encoding: the key and IV the app's AesDecryptor holds.
	private static final String AES_KEY = "YOUR_AES_KEY_16B", AES_IV = "_cr1cketland2012";
	private static final String UNKNOWN = "";                 // state key of the unrecognised subscriber
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private final Catalogue cat;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, String> sessions = new HashMap<>();   // token → contact (phone number or e-mail)
	private final Map<String, String> passwords = new HashMap<>();  // contact → issued password
	private final Map<String, String> emails = new HashMap<>();     // contact → registered e-mail
	private final Map<String, String[]> services = new HashMap<>(); // contact → {service code, expiry date}
	private final Map<String, int[]> ratings = new HashMap<>();     // vod id → {sum, count} of ratings given
	private final List<String[]> transactions = new ArrayList<>();  // {type, description, date, cost}
	private final Set<String> bought = new HashSet<>();  // films paid with payVod
	private final List<StandInServer.Feedback> feedbacks = new ArrayList<>();
	private boolean paid;
	private int newerCode = -1;
	private String newerName = "";

	Api(Catalogue cat) {
		this.cat = cat;
	}

	synchronized void reset() {
		sessions.clear(); passwords.clear(); emails.clear(); services.clear(); ratings.clear();
		transactions.clear(); feedbacks.clear(); bought.clear();
		paid = false; newerCode = -1; newerName = "";
	}

	synchronized void setPaid(boolean paid) { this.paid = paid; }
	synchronized void setNewerVersion(int code, String name) { newerCode = code; newerName = name; }
	synchronized List<StandInServer.Feedback> feedbacks() { return List.copyOf(feedbacks); }
	synchronized String issuedPassword(String contact) { return passwords.get(contact); }

	/** The film's current average rating, one decimal (NaN for an unknown id). */
	synchronized double rating(String vodId) {
		Vod v = cat.find(vodId);
		if (v == null) return Double.NaN;
		int[] r = ratings.getOrDefault(vodId, new int[2]);
		double avg = (v.rating * v.ratingCount + r[0]) / Math.max(1, v.ratingCount + r[1]);
		return Math.round(avg * 10) / 10.0;
	}

	/** The XML reply for a path, or null when the path is unknown. */
	synchronized String answer(String path, Map<String, String> q) {
		if (path.equals("/index.php/app/getLastVersion")) return version(q);
		if (path.equals("/service/api/registerApp")) return ok("OK");
		if (path.equals("/api/banner/getBanner")) return ads("banners", "banner", cat.banners);
		if (path.equals("/api/popup/getPopup")) return ads("popups", "popup", cat.popups);
		if (path.equals("/api/banner/clickBanner") || path.equals("/api/popup/clickPopup")) return ok("OK");
		if (!path.startsWith("/vod/api/")) return null;
		String contact = sessions.get(q.getOrDefault("session", ""));
		String who = contact != null ? contact : UNKNOWN;
		String method = path.substring("/vod/api/".length());
		switch (method) {
			case "getCategories": return categories();
			case "getHomePage": return homePage();
			case "getAssets": return assets(q);
			case "getEpisodes": return episodes(q);
			case "getAssetInfo": return assetInfo(cat.find(q.getOrDefault("vod", "")));
			case "getComments": return comments(q.getOrDefault("vod", ""));
			case "getStreamUrl": return streams(cat.find(q.getOrDefault("vod", "")));
			case "getEpisodeStreamUrl": return streams(cat.episodes.get(q.getOrDefault("episode", "")));
			case "getAccountInfo": return accountInfo(contact);
			case "getWifiPassword": return issuePassword(contactOf(q));
			case "login": return login(q);
			case "registerEmail":
				if (contact == null) return error("Bạn chưa đăng nhập");
				emails.put(contact, q.getOrDefault("email", ""));
				return ok("Đăng ký e-mail thành công");
			case "sendSubscriberFeedback":
				feedbacks.add(new StandInServer.Feedback(q.getOrDefault("title", ""), q.getOrDefault("content", "")));
				return ok("Cảm ơn bạn đã góp ý");
			case "sendFeedback": return rate(q);
			case "payVod": case "payService": case "sendVod": case "sendService": return bill(method, q, who);
			case "cancelService":
				services.remove(who);
				return ok("Đã hủy gói cước");
			case "getTransactions": return transactions();
			case "registerApp": return ok("OK");
			case "getLastVersion": return version(q);
			default: return null;
		}
	}

	// ---- catalogue --------------------------------------------------------------------------------

	private String categories() {
		Xml x = new Xml("response").codes(0, "OK");
		cat.categories.values().forEach(c -> x.open("category", "id", c.id())
				.leaf("name", c.name()).leaf("description", c.description()).leaf("image", BASE + c.image()).close("category"));
		return x.done();
	}

	private String homePage() {
		Xml x = new Xml("response").codes(0, "OK");
		for (Catalogue.Group g : cat.groups) {
			List<Vod> vods = g.ids().isEmpty() ? filter(parse(g.moreParams())).limit(5).toList()
					: g.ids().stream().map(cat.vods::get).toList();
			x.open("group", "name", g.name(), "more_params", g.moreParams());
			vods.forEach(v -> vod(x, v));
			x.close("group");
		}
		return x.done();
	}

	/** Films and series matching category, keyword and order (all optional). */
	private Stream<Vod> filter(Map<String, String> q) {
		String category = q.get("category"), keyword = q.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
		Stream<Vod> s = cat.vods.values().stream()
				.filter(v -> category == null || v.category.equals(category))
				.filter(v -> v.name.toLowerCase(Locale.ROOT).contains(keyword));
		return switch (q.getOrDefault("order", "")) {
			case "top_new" -> s.sorted(Comparator.comparing((Vod v) -> v.createDate).reversed());
			case "most_viewed" -> s.sorted(Comparator.comparingInt((Vod v) -> v.views).reversed());
			default -> s;
		};
	}

	private String assets(Map<String, String> q) {
		List<Vod> all = filter(q).toList();
		int page = num(q.get("page"), 0), size = num(q.get("page_size"), 15);
		if (size <= 0) size = 15;
		Xml x = new Xml("response").codes(0, "OK").leaf("keyword", q.getOrDefault("keyword", ""));
		paging(x, size, page, all.size());
		all.stream().skip((long) page * size).limit(size).forEach(v -> vod(x, v));
		return x.done();
	}

	private String episodes(Map<String, String> q) {
		Vod s = cat.vods.get(q.getOrDefault("vod", ""));
		List<Vod> eps = s == null ? List.of() : s.episodes;
		int page = num(q.get("page"), 0), size = Math.max(1, num(q.get("page_size"), 200));
		Xml x = new Xml("response").codes(0, "OK");
		paging(x, size, page, eps.size());
		x.open("vod", "id", s == null ? "" : s.id);
		eps.stream().skip((long) page * size).limit(size).forEach(e -> vod(x, e));
		return x.close("vod").done();
	}

	/** One list item: a vod element, or an episode element for an episode. */
	private void vod(Xml x, Vod v) {
		String tag = v.seriesId != null ? "episode" : "vod";
		x.open(tag, "id", v.id, "create_date", v.createDate, "modify_date", v.createDate, "view_count", v.views,
				"favorite_count", v.views / 10, "like_count", v.views / 20, "dislike_count", v.views / 200,
				"rating_count", ratingCount(v), "rating", fmt(rating(v.id)),
				"episode_count", v.series ? v.episodes.size() : 1, "is_serie", v.series ? 1 : 0,
				"episode_number", v.seriesId != null ? v.number : 1, "status", 1, "watching_price", watchPrice(v),
				"gift_price", v.giftPrice, "download_price", v.downloadPrice);
		x.leaf("name", v.name).leaf("category", cat.categories.get(v.category).name()).leaf("image", BASE + v.poster)
				.leaf("short_description", v.description).leaf("duration", v.duration);
		for (String q : v.qualities) {
			x.open("stream_info", streamAttrs(v, q));
			x.leaf("url", encrypt(streamUrl(v, q))).leaf("content", encrypt(v.name + " " + q + "p")).close("stream_info");
		}
		x.close(tag);
	}

	/** A bought film's price is sent negative, which the app reads as already purchased. */
	private int watchPrice(Vod v) {
		return bought.contains(v.id) ? -v.watchPrice : v.watchPrice;
	}

	private String assetInfo(Vod v) {
		if (v == null) return error("Không tìm thấy phim");
		Xml x = new Xml("response").leaf("description", v.description).leaf("director", v.director).leaf("actor", v.actor)
				.leaf("imdb_rate", v.imdb).leaf("watching_price", watchPrice(v)).leaf("download_price", v.downloadPrice)
				.leaf("gift_price", v.giftPrice).leaf("rating", fmt(rating(v.id))).leaf("rating_count", ratingCount(v));
		if (v.trailer)
			x.leaf("trailer", BASE + "/media/" + v.id + "_trailer.m3u8", "id", v.id + "_trailer", "w", 1280, "h", 720,
					"bitrate", 1500, "quality", "720p", "protocol", "hls", "server", "api.vod-service.example");
		return x.done();
	}

	private String comments(String vodId) {
		List<Catalogue.Comment> list = cat.find(vodId) == null ? List.of()
				: cat.comments.stream().filter(c -> c.vods().contains("*") || c.vods().contains(vodId)).toList();
		Xml x = new Xml("response");
		paging(x, list.size(), 0, list.size());
		for (int i = 0; i < list.size(); i++) {
			Catalogue.Comment c = list.get(i);
			x.open("comment", "id", vodId + "_" + (i + 1), "create_date", c.date()).leaf("poster", c.poster())
					.leaf("title", c.title()).leaf("content", c.content()).close("comment");
		}
		return x.done();
	}

	private String streams(Vod v) {
		if (v == null) return error("Không tìm thấy phim");
		Xml x = new Xml("response").leaf("id", v.id).leaf("name", v.name).leaf("create_date", v.createDate)
				.leaf("image", BASE + v.poster, "w", 240, "h", 360);
		// Highest quality first: the player takes stream 0 as high and the last as low.
		for (int i = v.qualities.size() - 1; i >= 0; i--) {
			String q = v.qualities.get(i);
			x.leaf("stream", streamUrl(v, q), streamAttrs(v, q));
		}
		return x.done();
	}

	private static String streamUrl(Vod v, String quality) {
		return BASE + "/media/" + v.id + "_" + quality + ".m3u8";
	}

	private static Object[] streamAttrs(Vod v, String quality) {
		int h = Integer.parseInt(quality);
		return new Object[] {"id", v.id + "_" + quality, "w", (h * 16 / 9 + 1) & ~1, "h", h, "bitrate", h * 3,
				"quality", quality + "p", "protocol", "hls", "server", "api.vod-service.example"};
	}

	// ---- subscriber -------------------------------------------------------------------------------

	private String accountInfo(String contact) {
		String[] service = services.get(contact != null ? contact : UNKNOWN);
		Xml x = new Xml("response");
		if (contact == null) x.codes(1, "Không nhận diện được thuê bao");
		else x.codes(0, "OK");
		if (contact != null && !contact.contains("@")) x.leaf("phone_number", contact);
		if (service != null) x.leaf("current_service", service[0]);
		String email = contact == null ? null : emails.getOrDefault(contact, contact.contains("@") ? contact : null);
		if (email != null) x.leaf("email", email, "email_status", 1);
		if (service != null) x.leaf("expiry_date", service[1]);
		return x.leaf("promotion", contact == null ? 1 : 0).done();
	}

	private String issuePassword(String contact) {
		if (contact.isEmpty()) return error("Thiếu số điện thoại hoặc e-mail");
		String password = String.format("%06d", random.nextInt(1_000_000));
		passwords.put(contact, password);
		System.out.println("[standin] password for " + contact + ": " + password);
		return ok("Mật khẩu đã được gửi tới " + contact);
	}

	private String login(Map<String, String> q) {
		if (q.containsKey("session")) {
			sessions.remove(q.get("session"));
			return ok("Đã đăng xuất");
		}
		String contact = contactOf(q), issued = passwords.get(contact);
		if (issued == null || !issued.equals(q.get("password"))) return error("Sai mật khẩu");
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		String token = HexFormat.of().formatHex(bytes);
		sessions.put(token, contact);
		return new Xml("response").codes(0, "Đăng nhập thành công").leaf("session", token).done();
	}

	private String rate(Map<String, String> q) {
		String id = q.getOrDefault("vod", "");
		if (cat.find(id) == null) return error("Không tìm thấy phim");
		int[] r = ratings.computeIfAbsent(id, k -> new int[2]);
		r[0] += num(q.get("rate"), 0);
		r[1]++;
		return ok("Cảm ơn bạn đã đánh giá");
	}

	/** Billing stand-in: refuses unless a test set paid. */
	private String bill(String method, Map<String, String> q, String who) {
		if (!paid) return error("Tài khoản không đủ tiền");
		String now = LocalDateTime.now().format(TIME);
		if (method.equals("payVod")) {
			Vod v = cat.find(q.getOrDefault("vod", ""));
			if (v == null) return error("Không tìm thấy phim");
			transactions.add(new String[] {"VOD", "Mua phim " + v.name, now, String.valueOf(v.watchPrice)});
			bought.add(v.id);
		} else if (method.equals("payService")) {
			String code = q.getOrDefault("service_type", "");
			Catalogue.Service s = cat.services.get(code);
			if (s == null) return error("Gói cước không tồn tại");
			services.put(who, new String[] {code, LocalDate.now().plusDays(s.days()) + " 23:59:59"});
			transactions.add(new String[] {"SERVICE", "Mua gói " + code, now, String.valueOf(s.price())});
		}
		return ok("Giao dịch thành công");
	}

	private String transactions() {
		Xml x = new Xml("response");
		for (String[] t : transactions)
			x.open("transaction").leaf("type", t[0]).leaf("description", t[1]).leaf("create_date", t[2])
					.leaf("cost", t[3]).close("transaction");
		return x.done();
	}

	// ---- other hosts ------------------------------------------------------------------------------

	private String version(Map<String, String> q) {
		Xml x = new Xml("response").leaf("status", 2).open("result");
		if (newerCode <= 0) x.leaf("message", "Không có phiên bản mới").leaf("app_version_code", -1);
		else x.leaf("message", "Đã có phiên bản mới").leaf("app_version_code", newerCode)
				.leaf("new_version_name", newerName).leaf("package_name", q.getOrDefault("package", ""))
				.leaf("download_url", APK_URL).leaf("change_log", "Sửa lỗi và cải thiện hiệu năng");
		return x.close("result").done();
	}

	private static String ads(String root, String tag, List<Catalogue.Ad> ads) {
		Xml x = new Xml(root);
		ads.forEach(a -> x.open(tag, "id", a.id(), "content", a.content(), "link", a.link(), "title", a.title(), "status", 1)
				.close(tag));
		return x.done();
	}

	// ---- helpers ----------------------------------------------------------------------------------

	private int ratingCount(Vod v) {
		return v.ratingCount + ratings.getOrDefault(v.id, new int[2])[1];
	}

	private static String ok(String message) {
		return new Xml("response").codes(0, message).done();
	}

	private static String error(String message) {
		return new Xml("response").codes(1, message).done();
	}

	private static String contactOf(Map<String, String> q) {
		return q.containsKey("wifi_number") ? q.get("wifi_number") : q.getOrDefault("email", "");
	}

	private static void paging(Xml x, int size, int page, int total) {
		x.leaf("page_size", size).leaf("page_number", page).leaf("total_result", total)
				.leaf("total_page", size == 0 ? 0 : (total + size - 1) / size);
	}

	private static String fmt(double d) {
		return String.format(Locale.ROOT, "%.1f", d);
	}

	static int num(String s, int fallback) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	/** Query and form-body parameters, decoded as UTF-8; a repeated name keeps its last value. */
	static Map<String, String> parse(String raw) {
		Map<String, String> m = new LinkedHashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				if (pair.isEmpty()) continue;
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
				m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		return m;
	}

	/** Encrypts a stream link the way AesDecryptor reads it: AES/CBC/PKCS5Padding, lowercase hex. */
	static String encrypt(String text) {
		try {
			Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
			c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
					new IvParameterSpec(AES_IV.getBytes(StandardCharsets.US_ASCII)));
			return HexFormat.of().formatHex(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
