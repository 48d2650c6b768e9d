/*
 * Drives MainActivity under Robolectric the way the splash would: start() runs the account check,
 * waits for a subscriber, then builds the activity with an optional search action and query. The
 * controller and main fields are set by start() and used by every helper, so each test has to call
 * start() first. The helpers idle the main looper before reading fragments, dialogs or started
 * intents, so checks see the state after queued work has run. The menu, film lists, search,
 * banners, the promotion purchase and the update check are all checked against data served by
 * StandInServer.
 */
package bravilin.mfilm.ui;

import static bravilin.mfilm.ui.PlayerJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import booster.ui.LoadMoreListView;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.AppTestCase;
import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.event.WiFiAccessChangedEvent;
import bravilin.mfilm.ui.activity.MainActivity;
import bravilin.mfilm.ui.activity.VodDetailActivity;
import bravilin.mfilm.ui.adapter.MenuEntry;
import bravilin.mfilm.ui.episode.HomePageFragment;
import de.greenrobot.event.EventBus;
import mobile.namviet.phimhay.R;
import standin.StandInServer;

/** The main screen's jobs, each started from MainActivity as the splash opens it, against the stand-in server. */
public class MainScreenJobsTest extends AppTestCase {
    /**
     * Fragment tags for the exit confirmation and the promotion offer; dialog(tag) finds them in
     * the support fragment manager.
     */
    private static final String EXIT_TAG = "bravilin.mfilmdialogs.exitDialog";
    private static final String PROMO_TAG = "com.foxykeep.datadroidpoc.dialogs.errorDialog";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** The splash's account check, then MainActivity with the given action and search query. */
    private void start(String action, String query) {
        // The subscriber must exist before MainActivity is built, the same order the splash uses,
        // so the test waits for checkAccount to set it.
        AppClass.checkAccount(app, 0);
        waitFor(() -> AppClass.subscriber != null);
        Intent intent = new Intent(app, MainActivity.class).setAction(action).putExtra(SearchManager.QUERY, query);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out for the clicks that follow.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
    }

    private void clickMenu(String key) {
        shadowOf(main.getMainLooper()).idle();
        ListView menu = (ListView) main.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
        // Menu rows arrive after the activity starts, so the loop waits until more than five rows
        // exist before searching.
        waitFor(() -> menu.getCount() > 5);
        for (int i = 0; i < menu.getCount(); i++) {
            MenuEntry e = (MenuEntry) menu.getItemAtPosition(i);
            // A key matches either the visible title or the internal name, so callers can pass
            // "Phim HD" or "top new".
            if (key.equals(e.getTitle()) || key.equals(e.getName())) {
                shadowOf(menu).performItemClick(i);
                shadowOf(main.getMainLooper()).idle();
                return;
            }
        }
        // An unknown key fails the test instead of silently clicking nothing.
        throw new AssertionError("no menu entry " + key);
    }

    private Fragment shown() {
        shadowOf(main.getMainLooper()).idle();
        // The shown screen is whatever fragment sits in fragment_container; idling first makes
        // sure a pending replacement has been committed.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Waits for the film list to hold count films and gives their titles. */
    private List<String> films(int count) {
        ListFragment list = (ListFragment) shown();
        // The test waits for an exact count, so a page too many or too few makes the test time out
        // instead of passing.
        waitFor(() -> list.getListAdapter() != null && list.getListAdapter().getCount() == count);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) titles.add(((VOD) list.getListAdapter().getItem(i)).title);
        return titles;
    }

    private String header() {
        return ((TextView) shown().getView().findViewById(R.id.item_header_title)).getText().toString();
    }

    /** The texts shown in a view tree, blanks and number spaces as plain spaces. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Invisible views and their whole subtrees are skipped, so hidden labels never show up in
        // the compared lists.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Plain, narrow no-break and no-break spaces all collapse to one plain space, so a price
        // such as "2 000đ" compares equal whichever space the number formatting used.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString().replaceAll("[\\s\u202f\u00a0]+", " "));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private Intent started() {
        shadowOf(main.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private boolean menuShown() {
        shadowOf(main.getMainLooper()).idle();
        // The up arrow must show exactly when the menu is closed; the assertion fails whenever the
        // two get out of step.
        boolean up = (main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
        boolean open = main.findViewById(R.id.menu_frame).isShown();
        assertEquals("up arrow in step with the menu", !open, up);
        return open;
    }

    private void pressBack() {
        // A full down and up pair is sent so the activity sees a complete back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(main.getMainLooper()).idle();
    }

    private static Rect inWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The rectangle is in window coordinates, so views under different parents can be compared
        // for overlap and used to aim taps.
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private AlertDialog dialog(String tag) {
        shadowOf(main.getMainLooper()).idle();
        DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when no fragment has the tag, which lets callers wait for a dialog to
        // appear or be replaced.
        return f == null ? null : (AlertDialog) f.getDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click lets the dismissal and any follow-up requests or dialogs run.
        shadowOf(main.getMainLooper()).idle();
    }

    @Test
    public void menuIconOpensTheMenuAndHomeOrBackCloseIt() {
        start(null, null);
        View icon = main.findViewById(R.id.menu_icon);
        assertFalse(menuShown());
        icon.performClick();
        assertTrue(menuShown());
        icon.performClick();
        // A second tap on the icon leaves the menu open, while the home item below toggles it.
        assertTrue("the icon only opens", menuShown());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertFalse(menuShown());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(menuShown());
        // Back closes an open menu before it does anything else.
        pressBack();
        assertFalse(menuShown());
    }

    @Test
    public void menuListsItsEntries() {
        start(null, null);
        ListView menu = (ListView) main.findViewById(R.id.menu_frame).findViewById(android.R.id.list);
        waitFor(() -> menu.getCount() > 5);
        List<String> rows = new ArrayList<>();
        // Each row is built fresh from the adapter with no recycled view, and its visible texts
        // are flattened, so section headers and entries come out together in menu order.
        for (int i = 0; i < menu.getCount(); i++) rows.addAll(texts(menu.getAdapter().getView(i, null, menu)));
        assertEquals(Arrays.asList("mFilm", "Trang chủ", "Tài khoản", "Truy cập bằng WiFi", "Top phim", "Phim mới nhất",
                "Xem nhiều nhất", "Phim theo thể loại", "Phim lẻ", "Phim bộ", "Phim HD", "Hoạt hình", "Liên kết khác",
                "Gửi phản hồi", "Tin tức", "Giới thiệu", "Trang Facebook", "Cổng thông tin nhà mạng", "Trang đối tác"), rows);
    }

    @Test
    public void menuEntriesShowTheirFilmListsAndHome() {
        start(null, null);
        main.findViewById(R.id.menu_icon).performClick();
        clickMenu("Phim HD");
        // Choosing an entry closes the menu and sets both the activity title and the list header
        // to the entry's name.
        assertFalse(menuShown());
        assertEquals(Arrays.asList("Vũ Điệu Rồng HD", "Sài Gòn Trong Mưa HD", "Đỉnh Núi Sương Mù HD",
                "Thành Phố Ánh Sáng HD", "Cuộc Đua Tốc Độ HD"), films(5));
        assertEquals("Phim HD", main.getTitle().toString());
        assertEquals("Phim HD", header());
        shadowOf(main).clickMenuItem(android.R.id.home);
        clickMenu("top new");
        assertFalse(menuShown());
        // The newest and most viewed lists both fill a first page of 15 films, but in different
        // orders.
        assertEquals(Arrays.asList("Gia Đình Là Số Một", "Bí Mật Căn Gác"), films(15).subList(0, 2));
        assertEquals("Phim mới nhất", main.getTitle().toString());
        clickMenu("most view");
        assertEquals(Arrays.asList("Gia Đình Là Số Một", "Vũ Điệu Rồng HD"), films(15).subList(0, 2));
        assertEquals("Xem nhiều nhất", main.getTitle().toString());
        clickMenu("home_page");
        assertTrue(shown() instanceof HomePageFragment);
    }

    @Test
    public void menuLinksOpenTheBrowser() {
        start(null, null);
        for (String link : new String[] {"about", "facebook_fb", "mobifone_portal", "news", "zoota"}) {
            clickMenu(link);
            Intent browser = started();
            // Each link entry must fire ACTION_VIEW with an http or https address, and the entry
            // key is used as the failure message.
            assertEquals(link, Intent.ACTION_VIEW, browser.getAction());
            assertTrue(link, browser.getDataString().startsWith("http"));
        }
    }

    @Test
    public void filmListPagesToTheEndEmptiesOnNoMatchAndOpensAFilm() {
        start(null, null);
        clickMenu("top new");
        assertEquals(15, films(15).size());
        LoadMoreListView list = (LoadMoreListView) shown().getView().findViewById(android.R.id.list);
        // The child index is offset by the first visible position, so getChildAt returns the row
        // for film 1 however far the list has scrolled.
        View row = list.getChildAt(1 - list.getFirstVisiblePosition());
        // The row reads title, duration and views, a count, and the price; texts() has already
        // turned the number spaces into plain ones.
        assertEquals(Arrays.asList("Bí Mật Căn Gác", "105' 18 900 xem", "10", "2 000đ"), texts(row));
        // The bar shows the 4.1 rating as 4.0, a whole half-star step, so the assertion expects
        // 4.0 within 0.01.
        assertEquals("4.1 in half stars", 4.0f, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        assertEquals(1, list.getFooterViewsCount());
        int total = list.getCount();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // The touch-scroll state comes first, then a scroll whose five visible rows end at the
        // last row; this asks for the next page. Fifteen plus five gives the 20 films waited for,
        // and the footer goes once the last page is in.
        list.onScroll(list, total - 5, 5, total);
        assertEquals("Hạnh Phúc Mong Manh", films(20).get(19));
        assertEquals("the last page drops the footer", 0, list.getFooterViewsCount());

        // Position 1 is the same film whose row was checked above, and it must reach
        // VodDetailActivity as a VOD extra.
        shadowOf(list).performItemClick(1);
        Intent detail = started();
        assertEquals(VodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Bí Mật Căn Gác", ((VOD) detail.getParcelableExtra("bravilin.mfilm.ui.extras.vod_id")).title);

        // A search with no matches empties the list and shows the empty-content message in its
        // place.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "không có"));
        TextView empty = (TextView) shown().getView().findViewById(R.id.error_message);
        waitFor(() -> empty.isShown());
        assertEquals("Chưa có nội dung.", empty.getText().toString());
        View screen = shown().getView();
        // The list's background must be opaque so the home page underneath cannot be seen.
        assertEquals("the list hides the home page", PixelFormat.OPAQUE, screen.getBackground().getOpacity());
        ViewGroup home = (ViewGroup) main.findViewById(R.id.holder);
        Rect film = inWindow(home.getChildAt(1));
        // Tapping where a home film lies underneath must start nothing, so touches do not pass
        // through the list.
        tap(main.getWindow().getDecorView(), film.centerX(), film.centerY());
        assertNull("a tap over a home film stays on the list", started());
    }

    @Test
    public void searchListsTheMatchesTitledWithTheQuery() {
        start(Intent.ACTION_SEARCH, "HD");
        assertEquals(5, films(5).size());
        assertEquals("HD", main.getTitle().toString());
        // For a search, the activity title is the bare query while the list header quotes it.
        assertEquals("Tìm kiếm \"HD\"", header());
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Mèo"));
        assertEquals(Arrays.asList("Chú Mèo Phiêu Lưu"), films(1));
        assertEquals("Mèo", main.getTitle().toString());
    }

    @Test
    public void homeGroupHeaderAndSlideTitleOpenTheirLists() {
        start(null, null);
        ViewGroup holder = (ViewGroup) shown().getView().findViewById(R.id.holder);
        // The groups must have a height before their window rectangles mean anything, so the test
        // waits for both children and layout.
        waitFor(() -> holder.getChildCount() > 0 && holder.getHeight() > 0);
        View spinner = shown().getView().findViewById(R.id.progress_waiting);
        // The groups have to cover the loading spinner completely and be opaque, so the spinner
        // cannot show through.
        assertTrue("the groups cover the waiting spinner", inWindow(holder).contains(inWindow(spinner))
                && holder.getBackground().getOpacity() == PixelFormat.OPAQUE);
        View hd = null;
        for (int i = 0; i < holder.getChildCount(); i++)
            if (texts(holder.getChildAt(i)).contains("Phim HD")) hd = holder.getChildAt(i);
        // The load-more link of the group showing "Phim HD" opens that group's full list of five.
        hd.findViewById(R.id.txtLoadMore).performClick();
        assertEquals(5, films(5).size());
        assertEquals("Phim HD", main.getTitle().toString());
        // Back returns to the home page so that the slide title can be tapped next.
        pressBack();
        main.findViewById(R.id.textSlideTitle).performClick();
        assertEquals("Gia Đình Là Số Một", films(15).get(0));
        assertEquals("Phim nổi bật", main.getTitle().toString());
    }

    @Test
    public void bannerTapOpensItsLinkOnce() {
        start(null, null);
        View banner = main.findViewById(R.id.webViewBanner);
        waitFor(banner::isShown);
        tap(banner, 10, 10);
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        // A second read that finds no started activity proves one tap opened the link only once.
        assertNull("one tap opens the link once", started());
    }

    @Test
    public void optionsMenuItemsHandTheirIntentsOn() {
        start(null, null);
        shadowOf(main).clickMenuItem(R.id.miLikeMe);
        assertEquals("https://www.facebook.com/videoportal", started().getDataString());
        shadowOf(main).clickMenuItem(R.id.miTellFriend);
        // The started intent carries the actual share intent under EXTRA_INTENT; its text must be
        // the app description.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppClass.appDescription, share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(main).clickMenuItem(R.id.miAbout);
        assertEquals("http://videoportal.example/account/service", started().getDataString());
        shadowOf(main).clickMenuItem(R.id.miHelp);
        // The help and about items open the same page.
        assertEquals("http://videoportal.example/account/service", started().getDataString());
        shadowOf(main).clickMenuItem(R.id.miRateMe);
        assertEquals("market://details?id=" + main.getPackageName(), started().getDataString());
        shadowOf(main).clickMenuItem(R.id.miexit);
        // The exit item finishes the activity at once, with no confirmation dialog.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backReturnsHomeFromAListAndAsksBeforeQuitting() {
        start(null, null);
        clickMenu("Phim lẻ");
        films(9);
        // From a list, back returns to the home page; only a second back at home brings up the
        // exit dialog.
        pressBack();
        assertTrue(shown() instanceof HomePageFragment);
        assertFalse(main.isFinishing());
        pressBack();
        click(dialog(EXIT_TAG), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    /** Accepts the promotion offer and gives the message that answers it. */
    private String acceptPromotion() {
        // Each call runs start() again, so every promotion attempt gets a freshly built activity.
        start(null, null);
        AlertDialog offer = dialog(PROMO_TAG);
        assertEquals("Thông báo", shadowOf(offer).getTitle().toString());
        click(offer, DialogInterface.BUTTON_NEUTRAL);
        // The answer replaces the offer under the same tag, so the wait is for a dialog that is
        // present and is not the offer itself.
        waitFor(() -> dialog(PROMO_TAG) != null && dialog(PROMO_TAG) != offer);
        return shadowOf(dialog(PROMO_TAG)).getMessage().toString();
    }

    @Test
    public void promotionOfferBuysPhim7OnlyWhenBillingPays() {
        // Without payment the purchase is refused; once setPaid(true) is set, a second attempt
        // succeeds and the subscriber's service name later becomes PHIM7.
        assertEquals("Yêu cầu mua dịch vụ không thành công : Tài khoản không đủ tiền", acceptPromotion());
        StandInServer.setPaid(true);
        assertEquals("Bạn đã mua thành công gói cước PHIM7", acceptPromotion());
        waitFor(() -> "PHIM7".equals(AppClass.subscriber.serviceName));
    }

    @Test
    public void accountBannerShowsClosesAndHidesOnWifiAccess() {
        // Starting with a search puts a list on screen together with the account banner.
        start(Intent.ACTION_SEARCH, "HD");
        films(5);
        View banner = main.findViewById(R.id.layoutAccountError);
        assertTrue(banner.isShown());
        main.findViewById(R.id.btnCloseAccountError).performClick();
        assertFalse(banner.isShown());
        // Closing the banner lasts only until the next pause and resume, which shows it again.
        controller.pause().resume();
        assertTrue(banner.isShown());
        ListFragment list = (ListFragment) shown();
        // WiFi access hides the banner and clears the list, which then reloads to the same five
        // films.
        EventBus.getDefault().post(new WiFiAccessChangedEvent(true));
        assertFalse(banner.isShown());
        assertEquals(0, list.getListAdapter().getCount());
        films(5);
    }

    @Test
    public void updateCheckOffersTheNewVersionAndInstallsTheDownload() {
        StandInServer.setNewerVersion(99, "9.9");
        start(null, null);
        AlertDialog[] update = new AlertDialog[1];
        // One-element arrays let the waitFor lambdas store what they find, since a lambda cannot
        // assign a local variable.
        waitFor(() -> (update[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> "New version available".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
                .findFirst().orElse(null)) != null);
        click(update[0], DialogInterface.BUTTON_POSITIVE);
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file size shows the whole download was written before the install intent was fired.
        assertEquals("the stand-in's file", 4096, new File(install[0].getData().getPath()).length());
    }

    @Test
    public void homeViewMadeAgainShowsTheLoadedGroups() {
        start(null, null);
        Fragment home = shown();
        waitFor(() -> ((ViewGroup) home.getView().findViewById(R.id.holder)).getChildCount() > 0);
        // Detaching destroys the home fragment's view and attaching creates it again; the groups
        // must be there right after the re-attach, with no waiting.
        main.getSupportFragmentManager().beginTransaction().detach(home).commit();
        shown();
        main.getSupportFragmentManager().beginTransaction().attach(home).commit();
        shown();
        assertTrue(((ViewGroup) home.getView().findViewById(R.id.holder)).getChildCount() > 0);
    }
}
