/*
 * Base class for the app's screen and data tests. It starts StandInServer once per class. Before
 * each test it resets the server and clears the static state the app keeps between runs, so every
 * test starts signed out with no subscriber. It also gives the tests shared helpers: waitFor
 * drives the main looper until a condition holds, fetch does a direct GET, and signIn logs in at
 * the server without going through a screen.
 */
package bravilin.mfilm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.UserSession;
import bravilin.mfilm.data.parser.ResponseParser;
import de.greenrobot.event.EventBus;
import standin.StandInServer;

/** Starts the stand-in server once and resets it and the app's static state before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Before
    public void resetState() throws Exception {
        StandInServer.reset();
        // AppClass keeps its subscriber and account-check flags in statics that outlive a test,
        // and clearing them makes the next account check run again.
        AppClass.subscriber = null;
        AppClass.accountChecked = false;
        AppClass.accountChecking = false;
        UserSession.session = null;
        // EventBus keeps its default instance in a private static field. Setting it to null
        // through reflection makes getDefault build a new bus, which drops subscribers left by
        // earlier tests.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Runs the main looper, its clock moving on with real time (so delayed posts run), until the
     * condition holds, failing after 20 seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor moves the looper's clock on by 20 ms and runs what falls due. The real sleep
            // lets background threads get on with their work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** The stand-in's reply to a GET of url, read directly (set-up, not the app's path). */
    public static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Signs in at the stand-in with the Wi-Fi password it issues, posted, and keeps the session, as the app's login does. */
    public static void signIn(String phone) throws IOException {
        // The first request makes the server issue a password for the phone. The login then posts
        // that password as a form body.
        fetch(ApiUrls.getWifiPasswordUrl(phone, null));
        HttpURLConnection login = (HttpURLConnection) new URL(ApiUrls.getLoginUrl(phone, null)).openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write(("password=" + StandInServer.issuedPassword(phone)).getBytes(StandardCharsets.UTF_8));
        String reply = new String(login.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The data of the parsed reply is handed to UserSession.login, as the app's own login
        // does.
        UserSession.login(RuntimeEnvironment.getApplication(), phone, null, ResponseParser.parseResponse(reply).data);
    }
}
