/*
 * Tests the account screen's jobs against StandInServer, whose paid flag decides whether a
 * purchase succeeds. Each test opens AccountActivity with its own intent or through the main
 * screen's menu and clicks its views. The helpers below then wait for the alert whose message
 * contains a given text, or for the dialog fragment under a tag, and answer dialogs by button.
 * Account details reach the screen only after AppClass's account check fills the subscriber, and
 * open waits for that.
 */
package bravilin.mfilm.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import bravilin.mfilm.AppClass;
import bravilin.mfilm.AppTestCase;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.ui.activity.AccountActivity;
import bravilin.mfilm.ui.activity.MainActivity;
import bravilin.mfilm.ui.adapter.MenuEntry;
import mobile.namviet.phimhay.R;
import standin.StandInServer;

public class AccountJobsTest extends AppTestCase {
	/**
	 * The number the tests sign in as; the account screen shows it back.
	 */
	static final String PHONE = "84912345678";
	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void accountFromMenuShowsNumberEmailOfferAndPackagesToBuy() throws Exception {
		signIn(PHONE);
		// Clicking the menu entry starts the account screen, which is read back below as the next
		// started intent.
		menu("account");
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class, next).setup().get();
		// The number appears only after the account check, so the test waits for it.
		waitFor(() -> PHONE.equals(text(account, R.id.txtMSISDN)));
		assertEquals("Chưa có, bấm vào đây để đăng ký", text(account, R.id.txtEmail));
		// With nothing bought, the no-service block shows and the current-service block is hidden.
		assertEquals(View.VISIBLE, account.findViewById(R.id.layoutNoService).getVisibility());
		assertEquals(View.GONE, account.findViewById(R.id.layoutCurrentService).getVisibility());
	}

	@Test
	public void buyPackageIsRefusedUnpaidAndShownWhenPaid() {
		AccountActivity account = open();
		account.findViewById(R.id.layoutGoiPHIM7).performClick();
		// The neutral button goes on with the purchase in this dialog.
		confirm("Bạn vừa chọn gói PHIM7", AlertDialog.BUTTON_NEUTRAL);
		// While unpaid, the server refuses the purchase, and the reason from its reply shows in an
		// alert.
		alert("Yêu cầu mua dịch vụ không thành công : Tài khoản không đủ tiền");
		// From here on, purchases succeed.
		StandInServer.setPaid(true);
		account.findViewById(R.id.layoutGoiPHIM30).performClick();
		confirm("giá gói cước là 19.000đ", AlertDialog.BUTTON_NEUTRAL);
		alert("Bạn đã mua thành công gói cước PHIM30");
		waitFor(() -> "PHIM30".equals(text(account, R.id.txtCurrentServiceName)));
		// The expiry is thirty days from today, ending at 23:59:59.
		assertEquals(LocalDate.now().plusDays(30) + " 23:59:59", text(account, R.id.txtCurrentServiceDate));
		assertEquals(View.GONE, account.findViewById(R.id.layoutNoService).getVisibility());
	}

	@Test
	public void cancelPackageAsksThenRemovesIt() throws Exception {
		StandInServer.setPaid(true);
		// The package is bought directly at the server before the screen opens, so the screen
		// starts with a current package.
		fetch(ApiUrls.payServiceUrl("PHIM"));
		AccountActivity account = open();
		waitFor(() -> "PHIM".equals(text(account, R.id.txtCurrentServiceNameBig)));
		account.findViewById(R.id.btnCancelService).performClick();
		// Cancelling is confirmed with the positive button.
		confirm("Bạn có thực sự muốn hủy gói cước hiện tại", AlertDialog.BUTTON_POSITIVE);
		alert("Gói cước hiện tại của bạn đã được hủy");
		waitFor(() -> account.findViewById(R.id.layoutNoService).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, account.findViewById(R.id.layoutCurrentService).getVisibility());
	}

	@Test
	public void wifiIndicatorShowsForAWifiLoginAndOpensIt() throws Exception {
		signIn(PHONE);
		StandInServer.setPaid(true);
		fetch(ApiUrls.payServiceUrl("PHIM"));
		AccountActivity account = open();
		ImageView wifi = (ImageView) account.findViewById(R.id.imageWiFi);
		// The Wi-Fi indicator becomes visible only after the account has loaded.
		waitFor(wifi::isShown);
		// The drawable is identified by the resource it was created from.
		assertEquals(R.drawable.btn_wifi_login, shadowOf(wifi.getDrawable()).getCreatedFromResId());
		wifi.performClick();
		// Tapping the indicator opens the dialog fragment under the Wi-Fi tag that
		// LoginFeedbackPushJobsTest defines.
		dialog(account, LoginFeedbackPushJobsTest.WIFI_TAG);
	}

	@Test
	public void giftPackageNeedsNumberThenAsksSendService() {
		AccountActivity account = open();
		account.findViewById(R.id.btnSendServiceAsGift2).performClick();
		AlertDialog gift = dialog(account, "bravilin.mfilm.dialogs.sendgift");
		assertEquals("Tặng gói cước", shadowOf(gift).getTitle().toString());
		// The film part of the gift layout is hidden, so only packages are offered here.
		assertEquals(View.GONE, gift.findViewById(R.id.layoutTangPhim).getVisibility());
		gift.findViewById(R.id.layoutGoiPHIM7).performClick();
		// Without a recipient number, the gift is stopped with a toast before any dialog appears.
		assertEquals("Bạn chưa điền số điện thoại của người nhận", ShadowToast.getTextOfLatestToast());
		type(gift, R.id.edt_phone_number, "84987654321");
		gift.findViewById(R.id.layoutGoiPHIM7).performClick();
		confirm("Bạn vừa chọn gói PHIM7 (9.000đ)", AlertDialog.BUTTON_POSITIVE);
		// The gift reaches the server and is refused for lack of money.
		alert("Yêu cầu tặng gói cước không thành công : Tài khoản không đủ tiền");
	}

	@Test
	public void transactionsSayNoneThenListWhatWasPaid() throws Exception {
		AccountActivity account = open();
		account.findViewById(R.id.btnTransaction).performClick();
		// With nothing bought, the transaction list cannot load and a toast says so.
		waitFor(() -> "Không tải được lịch sử giao dịch, vui lòng thử lại sau".equals(ShadowToast.getTextOfLatestToast()));
		dialog(account, "bravilin.mfilm.dialogs.transactionList").getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// idle runs what the dismissal posted before the dialog is opened again.
		shadowOf(Looper.getMainLooper()).idle();
		StandInServer.setPaid(true);
		fetch(ApiUrls.payServiceUrl("PHIM7"));
		account.findViewById(R.id.btnTransaction).performClick();
		ListView rows = (ListView) dialog(account, "bravilin.mfilm.dialogs.transactionList").findViewById(R.id.listTransaction);
		// The list fills asynchronously, with one row for the one purchase.
		waitFor(() -> rows.getAdapter().getCount() == 1);
		// The row view is built from the adapter directly, without a recycled view.
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("SERVICE: Mua gói PHIM7", text(row, R.id.textAction));
		assertEquals("9000", text(row, R.id.textPrice));
	}

	@Test
	public void emailDialogRefusesEmptyThenRegistersEmail() throws Exception {
		signIn(PHONE);
		AccountActivity account = open();
		account.findViewById(R.id.txtEmail).performClick();
		AlertDialog dialog = dialog(account, "bravilin.mfilm.dialogs.emailupdate");
		dialog.findViewById(R.id.btn_register_email).performClick();
		// An empty email is refused with a toast.
		assertEquals("Bạn chưa điền email để nhận mật khẩu", ShadowToast.getTextOfLatestToast());
		type(dialog, R.id.edt_email, "me@mail.example");
		dialog.findViewById(R.id.btn_register_email).performClick();
		alert("Đăng ký e-mail thành công");
		assertEquals("me@mail.example", text(account, R.id.txtEmail));
		// A new account check with 0 shows that the server kept the email.
		AppClass.checkAccount(app, 0);
		waitFor(() -> "me@mail.example".equals(AppClass.subscriber.email));
	}

	/** Opens the main screen and taps the sliding menu's entry with that key once the menu is loaded. */
	static MainActivity menu(String key) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = ((ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView();
		// The entries arrive asynchronously; the wait ends once there are more than three.
		waitFor(() -> list.getAdapter().getCount() > 3);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (key.equals(((MenuEntry) list.getAdapter().getItem(i)).getTitle())) list.performItemClick(null, i, i);
		return main;
	}

	/** Opens the account screen by the app's own intent and waits for its account check. */
	static AccountActivity open() {
		Application app = RuntimeEnvironment.getApplication();
		AccountActivity account = Robolectric.buildActivity(AccountActivity.class, new Intent(app, AccountActivity.class)).setup().get();
		// AppTestCase clears the subscriber before each test, so its being set marks this screen's
		// account check as done.
		waitFor(() -> AppClass.subscriber != null);
		return account;
	}

	/** Waits for the dialog whose message contains the text, then clicks its button. */
	static void confirm(String message, int button) {
		alert(message).getButton(button).performClick();
	}

	static AlertDialog alert(String message) {
		// The alert must exist, be showing, and have a message containing the text, because an
		// earlier alert may still be the latest.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(message));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The shown dialog of the dialog fragment under the tag. */
	static AlertDialog dialog(FragmentActivity activity, String tag) {
		FragmentManager fm = activity.getSupportFragmentManager();
		// The fragment is added and its dialog created asynchronously, so the wait covers both.
		waitFor(() -> fm.findFragmentByTag(tag) != null && ((DialogFragment) fm.findFragmentByTag(tag)).getDialog() != null);
		return (AlertDialog) ((DialogFragment) fm.findFragmentByTag(tag)).getDialog();
	}

	/**
	 * The text is set directly, without key events.
	 */
	static void type(AlertDialog dialog, int id, String text) {
		((TextView) dialog.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Used for views that are not an activity, such as a list row.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
