/*
 * Tests the film detail screen. Each test signs in, opens VodDetailActivity for a film picked from
 * StandInServer's list by slug, and waits until the director text is filled. Clicks clear the
 * recorded alert dialogs and toasts first, so dialog() and toast() return only what that click
 * produced, and press does the same for a dialog button. Purchases and gifts fail until
 * StandInServer is set paid, which lets a test check both the refusal and the success of the same
 * click.
 */
package bravilin.mfilm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import booster.log.Logger;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.AppTestCase;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.data.parser.VodListLoader;
import bravilin.mfilm.event.WiFiAccessChangedEvent;
import bravilin.mfilm.ui.activity.AccountActivity;
import bravilin.mfilm.ui.activity.VodDetailActivity;
import bravilin.mfilm.ui.activity.VodPlayerActivity;
import de.greenrobot.event.EventBus;
import mobile.namviet.phimhay.R;
import standin.StandInServer;

/** The film screen's jobs, each from VodDetailActivity opened as a film row opens it. */
public class FilmScreenJobsTest extends AppTestCase {
	/**
	 * The extra key under which the VOD is passed to the film screen, and, as the tests read back,
	 * to the player.
	 */
	static final String EXTRA = "bravilin.mfilm.ui.extras.vod_id";

	/** Logs in through the stand-in's Wi-Fi password and login and checks the account, as after a Wi-Fi login. */
	static void logIn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		signIn("84912345678");
		// The account check runs with 0, and the subscriber being set marks it done.
		AppClass.checkAccount(app, 0);
		waitFor(() -> AppClass.subscriber != null);
	}

	/** Opens the film screen for a film of the stand-in's list, logged in, once its details show. */
	static VodDetailActivity open(String id) throws Exception {
		logIn();
		VOD vod = null;
		// The last film with a matching slug wins, and an id missing from the list leaves vod
		// null.
		for (VOD v : new VodListLoader().parse(fetch(ApiUrls.getAssetsUrl(0, 50, null, null))).getItems())
			if (v.slug.equals(id)) vod = v;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodDetailActivity.class).putExtra(EXTRA, vod);
		VodDetailActivity a = Robolectric.buildActivity(VodDetailActivity.class, intent).setup().get();
		// The details arrive asynchronously, and a filled director field marks them shown.
		waitFor(() -> text(a, R.id.txtDirector).length() > 0);
		return a;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Clicks a view; the next dialog() and toast() wait for what follows. */
	static void click(Activity a, int id) {
		// Clearing before the click means that any dialog or toast seen afterwards came from this
		// click.
		clear();
		// performClick returns true only when a click listener is attached, so clicking a view
		// without one fails the test.
		assertTrue(a.findViewById(id).performClick());
	}

	static void click(Dialog d, int id) {
		clear();
		assertTrue(d.findViewById(id).performClick());
	}

	static void clear() {
		ShadowAlertDialog.reset();
		ShadowToast.reset();
	}


	/** The next activity the app started, waiting for it. */
	static Intent started() {
		Intent[] next = new Intent[1];
		// The assignment inside the condition keeps the intent found, because
		// getNextStartedActivity removes it from the queue.
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	static String toast() {
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	static AlertDialog dialog() {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks a button of the latest dialog; the next dialog() is the one that follows. */
	static void press(int which) {
		AlertDialog d = dialog();
		// Clearing between taking the dialog and clicking its button means the next dialog() waits
		// for the dialog that follows.
		clear();
		d.getButton(which).performClick();
	}

	static String title(AlertDialog d) {
		return shadowOf(d).getTitle().toString();
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	/** The texts of a box's children that are laid out inside the box. */
	static List<String> textsInside(Activity a, int id) {
		ViewGroup box = (ViewGroup) a.findViewById(id);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < box.getChildCount(); i++) {
			View c = box.getChildAt(i);
			// A child counts only if it has a height and lies within the box's height, so hidden
			// children and those laid out outside the box are left out.
			if (c.getHeight() > 0 && c.getTop() >= 0 && c.getBottom() <= box.getHeight()) texts.add(((TextView) c).getText().toString());
		}
		return texts;
	}

	static String digits(String s) {
		// Drops every non-digit, so "2.000đ" becomes "2000" and formatting does not matter.
		return s.replaceAll("\\D", "");
	}

	@Test
	public void filmDetailsShowListAndAssetInfo() throws Exception {
		VodDetailActivity a = open("103");
		assertEquals("Phố Cổ Về Đêm", text(a, R.id.txtTitle));
		assertEquals("Phim lẻ", text(a, R.id.txtCategories));
		assertEquals("21", text(a, R.id.textRatingCount));
		assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.ratingBar)).getRating(), 0.01);
		assertEquals("110 phút", text(a, R.id.txtDuration));
		assertTrue(text(a, R.id.txtQuickInfo).endsWith(" lượt xem"));
		// The view count is compared on its digits only.
		assertEquals("22100", digits(text(a, R.id.txtQuickInfo)));
		assertEquals("Những câu chuyện nhỏ giữa lòng Hà Nội.", text(a, R.id.txtDescription));
		assertEquals("Thạch Văn Khải", text(a, R.id.txtDirector));
		assertEquals("Quách Mộc Lan, Tôn Khắc Duy", text(a, R.id.txtActor));
		assertEquals("2000", digits(text(a, R.id.txtWatchingPrice)));
		assertEquals("2000", digits(text(a, R.id.txtGiftPrice)));
		assertEquals("Miễn phí", text(a, R.id.txtDownloadPrice));
		// Each button box shows its label and its price within its bounds.
		assertEquals(Arrays.asList("Xem phim", text(a, R.id.txtWatchingPrice)), textsInside(a, R.id.layoutWatch));
		assertEquals(Arrays.asList("Xem trailer", "Miễn phí"), textsInside(a, R.id.layoutDownload));
		assertEquals(Arrays.asList("Tặng phim", text(a, R.id.txtGiftPrice)), textsInside(a, R.id.layoutGift));
		ImageView poster = (ImageView) a.findViewById(R.id.imgPoster);
		// The poster loads asynchronously; a bitmap width of 120 shows the image was decoded.
		waitFor(() -> ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth() == 120);
	}

	@Test
	public void commentsAreFetchedAndParsed() throws Exception {
		Logger.setLevel(Log.VERBOSE); // as AppClass sets it in a debuggable build: the callback only logs the list
		open("103");
		// The only sign that the comments were parsed is the log line with the count of 3.
		waitFor(() -> ShadowLog.getLogsForTag("VodDetailActivity").stream().anyMatch(l -> l.msg.startsWith("VOD comment: Comment count: 3")));
		// No toast means no error was shown.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void seriesEpisodesPlayFromTheEpisodeDialog() throws Exception {
		VodDetailActivity a = open("202");
		assertEquals("Phim nhiều tập", text(a, R.id.txtQuickInfo));
		waitFor(() -> a.findViewById(R.id.btnChonTap).getVisibility() == View.VISIBLE);
		click(a, R.id.btnChonTap);
		ListView list = (ListView) dialog().findViewById(android.R.id.list);
		assertEquals(3, list.getCount());
		// Picks the second episode.
		shadowOf(list).performItemClick(1);
		Intent player = started();
		assertEquals(VodPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("2022", ((VOD) player.getParcelableExtra(EXTRA)).slug);
		assertTrue(player.getBooleanExtra("bravilin.mfilm.ui.extras.is_episode", false));
		PlayerJobsTest.playing(player, "/media/2022_720.m3u8"); // its getEpisodeStreamUrl link
		click(a, R.id.btnChonTap);
		// Dismissing with the negative button before any episode is chosen gives a toast.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(toast().startsWith("Bạn chưa chọn tập nào"));
	}

	@Test
	public void freeFilmOpensThePlayer() throws Exception {
		VodDetailActivity a = open("101");
		assertEquals("Miễn phí", text(a, R.id.txtWatchingPrice));
		click(a, R.id.btnPlay);
		Intent player = started();
		assertEquals(VodPlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals("101", ((VOD) player.getParcelableExtra(EXTRA)).slug);
		// The default is true, so a missing extra fails the check.
		assertFalse(player.getBooleanExtra("bravilin.mfilm.ui.extras.is_trailer", true));
	}

	@Test
	public void paidFilmIsBoughtBeforeItPlays() throws Exception {
		VodDetailActivity a = open("103");
		click(a, R.id.layoutWatch);
		assertEquals("Mua phim", title(dialog()));
		assertTrue(message(dialog()).contains("\"Phố Cổ Về Đêm\" (2000đ)"));
		// The negative button leads to the account screen instead of buying.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(AccountActivity.class.getName(), started().getComponent().getClassName());
		click(a, R.id.layoutWatch);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Mua phim", title(dialog()));
		// The positive button tries the purchase, which is refused while unpaid.
		assertTrue(message(dialog()).contains("Tài khoản không đủ tiền"));
		StandInServer.setPaid(true);
		click(a, R.id.layoutWatch);
		press(DialogInterface.BUTTON_POSITIVE);
		Intent player = started();
		assertEquals("103", ((VOD) player.getParcelableExtra(EXTRA)).slug);
		// After the purchase, the price text shows the film as bought.
		assertEquals("Đã mua", text(a, R.id.txtWatchingPrice));
	}

	@Test
	public void trailerPlaysOrIsBeingUpdated() throws Exception {
		click(open("101"), R.id.layoutDownload);
		Intent player = started();
		VOD trailer = player.getParcelableExtra(EXTRA);
		assertEquals("[Trailer] Đường Về Nhà", trailer.title);
		assertTrue(trailer.getStream(0).url.endsWith("/media/101_trailer.m3u8"));
		assertTrue(player.getBooleanExtra("bravilin.mfilm.ui.extras.is_trailer", false));
		PlayerJobsTest.playing(player, "/media/101_trailer.m3u8");
		// Film 104 has no trailer, so only a toast follows.
		click(open("104"), R.id.layoutDownload);
		assertEquals("Trailer của phim đang được cập nhật", toast());
	}

	@Test
	public void giftDialogSendsTheFilmOrSwitchesToPackages() throws Exception {
		VodDetailActivity a = open("103");
		click(a, R.id.layoutGift);
		AlertDialog gift = dialog();
		assertEquals("Phố Cổ Về Đêm (2000đ)", ((TextView) gift.findViewById(R.id.txt_film_tilte)).getText().toString());
		click(gift, R.id.btnTangPhim);
		assertEquals("Bạn chưa điền số điện thoại của người nhận", toast());
		((TextView) gift.findViewById(R.id.edt_phone_number)).setText("84911111111");
		click(gift, R.id.btnTangPhim);
		assertEquals("Tặng phim", title(dialog()));
		assertTrue(message(dialog()).contains("Tài khoản không đủ tiền"));
		// Switching to packages shows the package part of the same dialog and hides the film part.
		click(gift, R.id.btnTangGoi);
		assertEquals(View.VISIBLE, gift.findViewById(R.id.layoutTangGoi).getVisibility());
		assertEquals(View.GONE, gift.findViewById(R.id.layoutTangPhim).getVisibility());
	}

	@Test
	public void freeMessageBuysThePhimPackage() throws Exception {
		VodDetailActivity a = open("103");
		assertEquals(View.VISIBLE, a.findViewById(R.id.txtFreeMess).getVisibility());
		click(a, R.id.txtFreeMess);
		assertEquals("Mua gói cước", title(dialog()));
		assertTrue(message(dialog()).contains("Tài khoản không đủ tiền"));
		StandInServer.setPaid(true);
		click(a, R.id.txtFreeMess);
		// Once paid, buying the package leads to the account screen, and the free message is
		// hidden.
		assertEquals(AccountActivity.class.getName(), started().getComponent().getClassName());
		assertEquals(View.GONE, a.findViewById(R.id.txtFreeMess).getVisibility());
	}

	@Test
	public void ratingIsSentAndTheDetailsReload() throws Exception {
		VodDetailActivity a = open("103");
		click(a, R.id.layoutQuickInfo);
		((RatingBar) dialog().findViewById(R.id.ratingBar)).setRating(1f);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(toast().startsWith("Đánh giá của bạn đã được ghi nhận"));
		// The sent rating makes the details reload, and the rating count goes from 21 to 22.
		waitFor(() -> text(a, R.id.textRatingCount).equals("22"));
	}

	@Test
	public void recreatedFilmScreenReloadsAndKeepsItsEpisodeDialog() throws Exception {
		VodDetailActivity a = open("202");
		waitFor(() -> a.findViewById(R.id.btnChonTap).getVisibility() == View.VISIBLE);
		click(a, R.id.btnChonTap);
		dialog();
		Bundle state = new Bundle();
		// The state is saved as the system would save it and given to a new instance built from
		// the same intent.
		ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(a, state);
		VodDetailActivity b = Robolectric.buildActivity(VodDetailActivity.class, a.getIntent()).setup(state).get();
		// The episode dialog fragment is restored from the saved state under its tag, and its list
		// again has 3 entries.
		DialogFragment episodes = (DialogFragment) b.getSupportFragmentManager().findFragmentByTag("bravilin.mfilmdialogs.episodeSelect");
		assertEquals(3, ((ListView) episodes.getDialog().findViewById(android.R.id.list)).getCount());
		waitFor(() -> text(b, R.id.txtDirector).length() > 0);
		// Posting a Wi-Fi access event to the recreated screen must complete without throwing.
		EventBus.getDefault().post(new WiFiAccessChangedEvent(true));
	}
}
