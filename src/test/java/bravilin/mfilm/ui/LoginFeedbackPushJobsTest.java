/*
 * Checks the WiFi login, feedback and push-notification paths under Robolectric by clicking real
 * views in dialogs and reading the toasts, alerts, saved UserSession or posted notifications that
 * follow. The dialog and typing helpers come from AccountJobsTest. StandInServer holds the
 * server-side state the tests read back, such as issued passwords and received feedbacks. The
 * login test has to fetch the password URL first so that a password exists for PHONE before it
 * types one in.
 */
package bravilin.mfilm.ui;

import static bravilin.mfilm.ui.AccountJobsTest.PHONE;
import static bravilin.mfilm.ui.AccountJobsTest.alert;
import static bravilin.mfilm.ui.AccountJobsTest.dialog;
import static bravilin.mfilm.ui.AccountJobsTest.menu;
import static bravilin.mfilm.ui.AccountJobsTest.text;
import static bravilin.mfilm.ui.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import booster.log.Logger;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.AppTestCase;
import bravilin.mfilm.auth.WifiLoginDialog;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.UserSession;
import bravilin.mfilm.gms.GcmIntentService;
import bravilin.mfilm.ui.activity.AccountActivity;
import bravilin.mfilm.ui.activity.SplashScreen;
import mobile.namviet.phimhay.R;
import standin.StandInServer;

public class LoginFeedbackPushJobsTest extends AppTestCase {
	/**
	 * Fragment tag for the WiFi login dialog; the menu route and the account banner route both
	 * find the same dialog through it.
	 */
	static final String WIFI_TAG = "bravilin.mfilm.dialogs.wifilogin";
	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void wifiPasswordIsSentBySmsOrEmail() {
		AlertDialog login = dialog(menu("wifilogin"), WIFI_TAG);
		login.findViewById(R.id.btn_send_pass).performClick();
		// An empty field is answered with a toast and the dialog stays open, so the same dialog is
		// reused for the next attempt.
		assertEquals("Bạn chưa điền số điện thoại để nhận mật khẩu", ShadowToast.getTextOfLatestToast());
		type(login, R.id.edt_phone_number, PHONE);
		login.findViewById(R.id.btn_send_pass).performClick();
		assertEquals("Gửi mật khẩu", shadowOf(alert("Mật khẩu đã được gửi tới " + PHONE)).getTitle().toString());
		// With the email radio chosen, the same edt_phone_number field is read as an email
		// address, which is why the address is typed there below.
		login.findViewById(R.id.radioEmail).performClick();
		login.findViewById(R.id.btn_send_pass).performClick();
		assertEquals("Bạn chưa điền email để nhận mật khẩu", ShadowToast.getTextOfLatestToast());
		type(login, R.id.edt_phone_number, "me@mail.example");
		login.findViewById(R.id.btn_send_pass).performClick();
		alert("Mật khẩu đã được gửi tới me@mail.example");
		// A password recorded for the address shows that the request reached the server, not just
		// that the alert appeared.
		assertNotNull(StandInServer.issuedPassword("me@mail.example"));
	}

	@Test
	public void wifiLoginFromBannerRefusesWrongPasswordLogsInAndOut() throws Exception {
		Logger.setLevel(Log.VERBOSE); // as in a debuggable build: the requester logs each URL it calls
		// Fetching the password URL makes StandInServer issue a password for PHONE, which the
		// second login attempt reads back through issuedPassword.
		fetch(ApiUrls.getWifiPasswordUrl(PHONE, null));
		AccountActivity account = AccountJobsTest.open();
		// The account error layout only becomes visible after the account check fails to recognise
		// the subscriber; its text link opens the WiFi dialog.
		waitFor(() -> account.findViewById(R.id.layoutAccountError).getVisibility() == View.VISIBLE);
		account.findViewById(R.id.textAccountNotRecognized).performClick();
		AlertDialog login = dialog(account, WIFI_TAG);
		type(login, R.id.edt_phone_number, PHONE);
		type(login, R.id.edt_pass, "wrong");
		login.findViewById(R.id.btn_wifi_login).performClick();
		alert("Đăng nhập không thành công: Sai mật khẩu");
		type(login, R.id.edt_pass, StandInServer.issuedPassword(PHONE));
		login.findViewById(R.id.btn_wifi_login).performClick();
		waitFor(() -> "Đăng nhập thành công".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(UserSession.restoreSession(app) && PHONE.equals(UserSession.phoneNumber));
		// Verbose logging puts each requested URL under the AjaxRequester tag; keeping only
		// "/login?" calls should leave exactly two, the wrong try and the right one.
		List<String> calls = ShadowLog.getLogsForTag("AjaxRequester").stream().map(l -> l.msg).filter(m -> m.contains("/login?")).toList();
		assertEquals(2, calls.size());
		// No logged login URL may contain the word password, so the secret never shows up in the
		// logged query string.
		assertFalse(calls.toString(), calls.toString().contains("password"));
		waitFor(() -> PHONE.equals(text(account, R.id.txtMSISDN)));
		assertFalse(login.isShowing());
		// Opening the dialog again while logged in shows a status line, and the same login button
		// now logs out.
		WifiLoginDialog.showDialog(account);
		// Idling runs the pending fragment transaction so the new dialog can be found by its tag.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog again = dialog(account, WIFI_TAG);
		assertEquals("Bạn đang đăng nhập bằng WiFi với số điện thoại: " + PHONE, text(again.getWindow().getDecorView(), R.id.textStatus));
		again.findViewById(R.id.btn_wifi_login).performClick();
		waitFor(() -> "Đăng xuất thành công".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(UserSession.restoreSession(app));
		waitFor(() -> account.findViewById(R.id.layoutMSISDN).getVisibility() == View.GONE);
		// Logging out must clear both the saved session and the subscriber's msisdn.
		assertNull(AppClass.subscriber.msisdn);
	}

	@Test
	public void feedbackNeedsTitleAndContentThenReachesServer() {
		AlertDialog feedback = dialog(menu("feedback"), "bravilin.mfilm.dialogs.feedback");
		type(feedback, R.id.edt_title, "Góp ý");
		feedback.findViewById(R.id.btn_send_feedback).performClick();
		assertEquals("Bạn chưa điền tiêu đề hoặc nội dung phản hồi", ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.edt_content, "Thêm phim hành động");
		feedback.findViewById(R.id.btn_send_feedback).performClick();
		assertEquals("Gửi phản hồi thành công", shadowOf(alert("Phản hồi của bạn đã được gửi")).getTitle().toString());
		// The list must hold exactly this one entry, so the refused first attempt must not have
		// sent anything.
		assertEquals(List.of(new StandInServer.Feedback("Góp ý", "Thêm phim hành động")), StandInServer.feedbacks());
		assertFalse(feedback.isShowing());
	}

	@Test
	public void pushMessagePostsNotificationOpeningSplash() {
		// The broadcast imitates an incoming push message: the package category lets the app's
		// receiver match it, and the Title and Notice extras become the notification's title and
		// text.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("Title", "Phim mới").putExtra("Notice", "Đã có phim mới"));
		shadowOf(Looper.getMainLooper()).idle();
		// The receiver hands the work to GcmIntentService instead of posting the notification
		// itself. Robolectric only records started services, so the test builds and starts that
		// service by hand.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1);
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		// The test waits for the notification instead of asserting at once, so posting may finish
		// after startCommand returns.
		waitFor(() -> shadowOf(manager).size() == 1);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Phim mới", shadowOf(notification).getContentTitle().toString());
		assertEquals("Đã có phim mới", shadowOf(notification).getContentText().toString());
		// The notification's PendingIntent must lead to SplashScreen; its saved intent is read
		// through the shadow.
		assertEquals(SplashScreen.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
