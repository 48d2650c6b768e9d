/*
 * Builds the request URLs for the video service's XML API, and for its banner, popup and
 * version-check endpoints. Most methods call buildApiUrl. It sets the API method path and appends
 * the common query parameters, read from the shared static UserSession fields at call time. Each
 * method then adds its own parameters and returns the URL as a string. A URL therefore reflects
 * the session state at the moment it is built, so session-bearing URLs must be built after the
 * login fields in UserSession are filled. The banner, popup and version-check URLs are plain
 * strings and never carry the common parameters.
 */
package bravilin.mfilm.data.api;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mobile.namviet.phimhay.R;

import booster.log.Logger;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.model.UserSession;

public final class ApiUrls {

	/**
	 * When non-null and non-empty, this is appended as test_number to every URL that buildApiUrl
	 * produces, whether or not the session is included.
	 */
	private static String testNumber = null;

	// category value that means "no category filter"
	public static String noCategory = "-1";
	
	/**
	 * Returns a builder holding the method path and the shared parameters, so callers can keep
	 * appending. The order is the session block (only when asked for and the session is
	 * non-empty), then test_number, then the fixed device and app fields, then app_dealer. For
	 * example, buildApiUrl("getHomePage", true) with session "abc" and phone "0912" yields
	 * /vod/api/getHomePage?session=abc&wifi_number=0912&tablet=1&current_version=… and so on.
	 */
	private static Uri.Builder buildApiUrl(String method, boolean includeSession) {
		Uri.Builder builder = Uri.parse("http://api.vod-service.example:8080").buildUpon();
		// path() replaces any path from the parsed base, so the method name always lands directly
		// under /vod/api/.
		builder.path("/vod/api/" + method);
		if(includeSession && UserSession.session != null && UserSession.session.length() > 0) {
			builder.appendQueryParameter("session", UserSession.session);
			// The phone number wins over email. Email is sent only when the phone number is null
			// or empty, and then it is sent even if it is itself unset.
			if(UserSession.phoneNumber != null && UserSession.phoneNumber.length() > 0) {
				builder.appendQueryParameter("wifi_number", UserSession.phoneNumber);
			}
			else {
				builder.appendQueryParameter("email", UserSession.email);
			}
		}
		
		if(testNumber != null && testNumber.length() > 0) {
			builder.appendQueryParameter("test_number", testNumber);
		}
		
		
		builder.appendQueryParameter("tablet", "1");
		// versionCode and promotion are turned into strings by concatenating them with "".
		builder.appendQueryParameter("current_version", UserSession.versionCode + "");
		builder.appendQueryParameter("package", UserSession.packageName);
		builder.appendQueryParameter("api_key", "YOUR_API_KEY");
		builder.appendQueryParameter("device_type_id", "1");
		builder.appendQueryParameter("protocol", UserSession.platform);
		builder.appendQueryParameter("promotion", UserSession.promotion + "");
		builder.appendQueryParameter("device_id", UserSession.deviceId);

		// The dealer parameter is added only when the account check on start is turned off.
		if(!AppClass.checkAccountOnStart)
			builder.appendQueryParameter("app_dealer", "dealer01");
		return builder;
	}

	public static String getCategoriesUrl() {
		Uri.Builder builder = buildApiUrl("getCategories", false);
		return builder.toString();
	}

	/**
	 * Built by plain concatenation against the ads server, so none of the session or device
	 * parameters are attached.
	 */
	public static String getPopupClickUrl(int popupid) {
		return new StringBuilder("http://cmsads.vod-service.example/api/popup/clickPopup?id=").append(
				popupid).toString();
	}

	public static String getTransactionsUrl(int page, int pageSize) {
		Uri.Builder builder = buildApiUrl("getTransactions", true);
		builder.appendQueryParameter("page", page + "");
		builder.appendQueryParameter("page_size", pageSize + "");
		// from_date and to_date are fixed literals, so only page and page_size vary between calls.
		builder.appendQueryParameter("from_date", "06/02/2013");
		builder.appendQueryParameter("to_date", "06/02/2014");
		return builder.toString();
	}

	public static String getEpisodesUrl(int page, int pageSize, String vod) {
		Uri.Builder builder = buildApiUrl("getEpisodes", true);
		builder.appendQueryParameter("page", page + "");
		builder.appendQueryParameter("page_size", pageSize + "");
		builder.appendQueryParameter("vod", vod);
		return builder.toString();
	}

	public static String getAssetsUrl(int page, int pageSize, String category, String groups) {
		Uri.Builder builder = buildApiUrl("getAssets", true);
		builder.appendQueryParameter("page", page + "");
		builder.appendQueryParameter("page_size", pageSize + "");
		// The category is left out when it is null, empty, or equals noCategory after trimming.
		// For example, " -1 " trims to "-1" and is omitted, while "5" is sent as category=5.
		if(category != null && category.length() > 0 && !noCategory.equals(category.trim())) {
			builder.appendQueryParameter("category", category);
		}
		
		String url = builder.toString();
		// groups is appended raw after "&" with no encoding. It must therefore already be a
		// well-formed query fragment such as "key=value"; null or empty adds nothing.
		if(groups != null && groups.length() > 0) {
			url = new StringBuilder(url).append("&").append(groups).toString();
		}
		return url;
	}

	/**
	 * Unlike the other builders, this fills a format string. It sends versionCode both as
	 * current_version and as version_name.
	 */
	public static String getVersionCheckUrl(Context context) {
		String appName = UserSession.packageName;
		try {
			// If the encoding call throws, appName keeps its initial value, the package name,
			// which is not encoded.
			appName = URLEncoder.encode(context.getString(R.string.app_name), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// %d means UserSession.versionCode must be an integral type, or String.format throws at
		// run time. The package name is inserted without encoding.
		final String url = String.format("http://appstore.app-market.example/index.php/app/getLastVersion?package=%s&current_version=%d&device_type_id=%s&app_name=%s&version_name=%s", 
				UserSession.packageName, UserSession.versionCode, "1", appName, UserSession.versionCode + "");
		Logger.debug("WSConfig", "check version url: " + url);
		return url;
	}

	public static String getAssetInfoUrl(String vod) {
		Uri.Builder builder = buildApiUrl("getAssetInfo", true);
		builder.appendQueryParameter("vod", vod);
		return builder.toString();
	}

	public static String sendFeedbackUrl(String vod, int starCount) {
		Uri.Builder builder = buildApiUrl("sendFeedback", true);
		builder.appendQueryParameter("vod", vod);
		builder.appendQueryParameter("rate", starCount + "");
		return builder.toString();
	}

	public static String sendServiceUrl(String serviceId, String receiverNumber) {
		Uri.Builder builder = buildApiUrl("sendService", true);
		builder.appendQueryParameter("receiver", receiverNumber);
		builder.appendQueryParameter("service_type", serviceId);
		return builder.toString();
	}

	/** The password goes in the POST body (see WifiLoginDialog.requestLogin), not in this URL. */
	public static String getLoginUrl(String phone, String email) {
		// The session is left out so that no previous session rides along with a fresh login.
		// Unlike buildApiUrl, a non-null but empty phone is still chosen over email here.
		Uri.Builder builder = buildApiUrl("login", false);
		if(phone != null) {
			builder.appendQueryParameter("wifi_number", phone);
		}
		else {
			builder.appendQueryParameter("email", email);
		}
		return builder.toString();
	}

	public static String getHomePageUrl() {
		Uri.Builder builder = buildApiUrl("getHomePage", true);
		return builder.toString();
	}

	public static String getBannerClickUrl(int bannerId) {
		return new StringBuilder("http://cmsads.vod-service.example/api/banner/clickBanner?id=").append(bannerId).toString();
	}

	public static String getStreamUrl(String vod) {
		Uri.Builder builder = buildApiUrl("getStreamUrl", true);
		builder.appendQueryParameter("vod", vod);
		return builder.toString();
	}

	public static String sendVodUrl(String vod, String receiverNumber) {
		Uri.Builder builder = buildApiUrl("sendVod", true);
		builder.appendQueryParameter("receiver", receiverNumber);
		builder.appendQueryParameter("vod", vod);
		return builder.toString();
	}

	public static String getAccountInfoUrl() {
		Uri.Builder builder = buildApiUrl("getAccountInfo", true);
		return builder.toString();
	}

	public static String getEpisodeStreamUrl(String episode) {
		Uri.Builder builder = buildApiUrl("getEpisodeStreamUrl", true);
		builder.appendQueryParameter("episode", episode);
		return builder.toString();
	}

	public static String getWifiPasswordUrl(String wifiNumber, String wifiEmail) {
		// Sent without a session, since it is used before login. Any non-null wifiNumber, even an
		// empty one, takes precedence over the email.
		Uri.Builder builder = buildApiUrl("getWifiPassword", false);
		if(wifiNumber != null) {
			builder.appendQueryParameter("wifi_number", wifiNumber);
		}
		else {
			builder.appendQueryParameter("email", wifiEmail);
		}
		return builder.toString();
	}

	public static String getLoginStatusUrl() {
		// Reuses the login method, but with the session parameters and without credentials, so the
		// server sees the current session instead of a new login.
		Uri.Builder builder = buildApiUrl("login", true);
		return builder.toString();
	}

	public static String getCommentsUrl(String assetId) {
		// Built without the session, so comments are requested with only the device and app
		// parameters.
		Uri.Builder builder = buildApiUrl("getComments", false);
		builder.appendQueryParameter("vod", assetId);
		return builder.toString();
	}

	public static String sendSubscriberFeedbackUrl(String title, String content) {
		Uri.Builder builder = buildApiUrl("sendSubscriberFeedback", true);
		builder.appendQueryParameter("title", title);
		builder.appendQueryParameter("content", content);
		return builder.toString();
		
	}

	public static String getPopupUrl() {
		String urlPopUp = "http://cmsads.vod-service.example/api/popup/getPopup";
		Logger.debug("WSCONFIG", "get PopUpUrl::: " + urlPopUp);
		return urlPopUp;
		}
	
	public static String cancelServiceUrl(String serviceId) {
		Uri.Builder builder = buildApiUrl("cancelService", true);
		builder.appendQueryParameter("service_type", serviceId);
		return builder.toString();
	}

	public static String getBannerUrl() {
		return "http://cmsads.vod-service.example/api/banner/getBanner";
	}

	public static String payServiceUrl(String serviceId) {
		Uri.Builder builder = buildApiUrl("payService", true);
		builder.appendQueryParameter("service_type", serviceId);
		return builder.toString();
		}

	public static String payVodUrl(String vodId) {
		Uri.Builder builder = buildApiUrl("payVod", true);
		builder.appendQueryParameter("vod", vodId);
		return builder.toString();
	}

	public static String registerEmailUrl(String email) {
		Uri.Builder builder = buildApiUrl("registerEmail", true);
		builder.appendQueryParameter("email", email);
		return builder.toString();
	}

}
