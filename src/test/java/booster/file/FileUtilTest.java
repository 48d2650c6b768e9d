/*
 * Checks where FileUtil.cacheDirectory points in one Robolectric application. The test changes the
 * requested permissions in the shadowed package info and the shadowed external storage state, then
 * compares the result with the app's external or internal cache directory.
 */
package booster.file;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Where the ajax cache files go. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void cacheDirectoryIsExternalOnlyWithWritePermissionAndMountedStorage() {
        Application app = RuntimeEnvironment.getApplication();
        // The package info is the mutable copy the shadow package manager keeps, so editing its
        // requested permissions changes what the app is seen to request.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(app.getExternalCacheDir(), FileUtil.cacheDirectory(app));

        // Unmounted storage alone is enough to get the internal directory, even though the write
        // permission is still requested.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(app.getCacheDir(), FileUtil.cacheDirectory(app));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage mounted again, an empty permission list alone gives the internal directory,
        // so the external one needs both conditions.
        info.requestedPermissions = new String[0];
        assertEquals(app.getCacheDir(), FileUtil.cacheDirectory(app));
    }
}
