/*
 * Drives UpdateChecker against a TestServer that serves an XML version reply built by reply(), and
 * FileDownloader against one that serves a short body. A Recorder listener captures what the
 * checker reports and the VersionInfo it passes. The tests then read the default shared
 * preferences and the latest alert dialog or toast the shadows recorded. check() closes the server
 * only after the listener has been called, so the reply has been read by then.
 */
package booster.permission;

import static bravilin.mfilm.AppTestCase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.preference.PreferenceManager;

import booster.TestServer;
import booster.net.FileDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The update check: reading the version reply, the "update available" decision, then the upgrade's download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    /**
     * Only the status and the version code vary. The message, version name, download url, like url
     * and welcome url are fixed, so the assertions can check how each field is read.
     */
    private static String reply(String status, String versionCode) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><status>" + status + "</status><result>"
                + "<message>A faster player</message><app_version_code>" + versionCode + "</app_version_code>"
                + "<new_version_name>2.0</new_version_name><download_url>http://127.0.0.1/app.apk</download_url>"
                + "<like_url>http://like.example/</like_url><welcome_url>http://welcome.example/</welcome_url>"
                + "</result></response>";
    }

    /** Records what the checker tells its listener. */
    private static final class Recorder implements UpdateListener {
        final List<String> calls = new ArrayList<String>();
        /**
         * Holds the last VersionInfo passed to either onUpdateAvailable or onNoUpdate.
         */
        VersionInfo info;

        public boolean onUpdateAvailable(VersionInfo latestVersion) {
            info = latestVersion;
            calls.add("available");
            return false;
        }

        public boolean onWelcomeUrl(String welcomeUrl) {
            calls.add("welcome " + welcomeUrl);
            return false;
        }

        public void onNoUpdate(VersionInfo latestVersion) {
            info = latestVersion;
            calls.add("none");
        }
    }

    private Recorder check(Activity activity, String xml) throws Exception {
        Recorder recorder = new Recorder();
        try (TestServer server = new TestServer(xml)) {
            UpdateChecker checker = new UpdateChecker(activity);
            checker.addListener(recorder);
            // The check runs asynchronously, and waitFor below runs the main looper until the
            // first callback arrives.
            checker.checkForUpdate(server.url("/getLastVersion"));
            waitFor(() -> !recorder.calls.isEmpty());
        }
        return recorder;
    }

    @Test
    public void positiveVersionCodeTellsListenersAndShowsUpgradeDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the code's surrounding blanks are trimmed
        Recorder recorder = check(activity, reply("2", " 7 "));

        // onUpdateAvailable comes first, and then the welcome url is reported as well.
        assertEquals("[available, welcome http://welcome.example/]", recorder.calls.toString());
        assertTrue(recorder.info.success);
        assertEquals(7, recorder.info.versionCode);
        assertEquals("2.0", recorder.info.newVersionName);
        assertEquals("http://127.0.0.1/app.apk", recorder.info.downloadUrl);
        // The like url from the reply is stored in the default shared preferences under
        // "like_url".
        assertEquals("http://like.example/",
                PreferenceManager.getDefaultSharedPreferences(activity).getString("like_url", null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The upgrade dialog's message is the message element of the reply.
        assertEquals("A faster player", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void noPositiveVersionCodeTellsListenersNoUpdateWithoutDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a non-numeric code falls back to -1
        Recorder recorder = check(activity, reply("1", "none"));

        // The welcome url is reported even when there is no update.
        assertEquals("[none, welcome http://welcome.example/]", recorder.calls.toString());
        // A reply with status 1 and no numeric code yields an unsuccessful VersionInfo.
        assertFalse(recorder.info.success);
        assertEquals(-1, recorder.info.versionCode);
        // No dialog is shown when the code is not positive.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void installThatCannotStartEndsAsAFailedDownload() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // no installed app takes the package to install
        shadowOf(activity.getApplication()).checkActivities(true);
        List<String> outcome = new ArrayList<String>();
        try (TestServer server = new TestServer("apk")) {
            // The two flags after the file name are passed as they stand. They are followed by a
            // success callback and a failure callback.
            new FileDownloader(activity, "Downloading new version", server.url("/app.apk"), "app.apk", true, false,
                    () -> outcome.add("success"), () -> outcome.add("failure"));
            // The progress dialog closing marks the end of the download attempt.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }

        // Only the failure callback runs, and the user sees the download error toast.
        assertEquals("[failure]", outcome.toString());
        assertEquals("Download error!", ShadowToast.getTextOfLatestToast());
    }
}
