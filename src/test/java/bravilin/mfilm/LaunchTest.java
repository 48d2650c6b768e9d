/*
 * Starts the app the way the launcher does and checks that the main screen it leads to shows its
 * first home group, with the title from the server's data.
 */
package bravilin.mfilm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

import bravilin.mfilm.ui.activity.MainActivity;
import mobile.namviet.phimhay.R;

/**
 * The server start and the static-state reset come from AppTestCase.
 */
public class LaunchTest extends AppTestCase {

    @Test
    public void launcherOpensHomeWithFirstGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch activity is found from the launcher intent rather than named in the test, so
        // the test follows whatever the manifest declares.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Intent[] next = new Intent[1];
        // The launch screen starts the next activity later, so the test polls for the started
        // intent while the looper runs.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // The home groups fill the holder asynchronously, so the title is read only once a child
        // is there.
        waitFor(() -> ((LinearLayout) main.findViewById(R.id.holder)).getChildCount() > 0);
        assertEquals("Phim nổi bật", ((TextView) main.findViewById(R.id.textSlideTitle)).getText().toString());
    }
}
