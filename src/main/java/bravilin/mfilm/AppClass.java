/*
 * Application class that fills shared session, network and logging settings at start and keeps
 * account state in static fields for the whole process. checkAccount fetches account info and
 * retries through AccountCallback until the attempt number passes 3, and AccountInfoListener
 * stores the parsed result in subscriber. checkAccountError reads subscriber to decide whether an
 * activity's account-error banner is shown. setProgressVisible is the shared way to toggle the
 * title-bar spinner.
 */
package bravilin.mfilm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import booster.device.DeviceInfo;
import booster.log.Logger;
import booster.net.ajax.AjaxRequester;
import booster.net.ajax2.AjaxClient;
import booster.permission.PackageUtils;
import booster.permission.VersionInfo;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.app.SherlockPreferenceActivity;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.SubscriberService;
import bravilin.mfilm.data.model.UserSession;

public class AppClass extends Application {

    static final String TAG = AppClass.class.getSimpleName();
    public static String appSlogan = "movieapp.example - phim hay trên tay";
    public static String appDescription = "Dịch vụ xem phim trên di động chính thức của ExampleTel - http://movieapp.example/";
    /**
     * Set by AccountInfoListener and null until a first parse succeeds; a non-null value with a
     * null subscriberId is what raises the banner.
     */
    public static SubscriberService subscriber = null;
    public static boolean checkAccountOnStart = true;
    public static boolean accountChecking = false;
    /**
     * Read by checkAccountError: while true, the banner stays hidden whatever subscriber holds.
     */
    public static boolean accountChecked = false;
    private VersionInfo versionInfo;
    private static AjaxRequester apiRequest;

    /**
     * Set progress bar indeterminate visible according to current activity
     */
    public static void setProgressVisible(Activity act, boolean visible) {
        if (act != null) {
            try {
                // Sherlock activities need their support method, so each instanceof test picks
                // one; any other activity, or an exception in the support call, falls back to the
                // platform method.
                if (act instanceof SherlockFragmentActivity) ((SherlockFragmentActivity) act).setSupportProgressBarIndeterminateVisibility(visible);
                else if (act instanceof SherlockActivity) ((SherlockActivity) act).setSupportProgressBarIndeterminateVisibility(visible);
                else if (act instanceof SherlockListActivity) ((SherlockListActivity) act).setSupportProgressBarIndeterminateVisibility(visible);
                else if (act instanceof SherlockPreferenceActivity) ((SherlockPreferenceActivity) act).setSupportProgressBarIndeterminateVisibility(visible);
                else act.setProgressBarIndeterminateVisibility(visible);
            } catch (Exception ex) {
                act.setProgressBarIndeterminateVisibility(visible);
            }
        }
    }

    public static void checkAccount(Context ctx, int attempt) {
        // Caps retries: a chain started at 1 makes at most three requests, because AccountCallback
        // and AccountInfoListener pass attempt+1 and 4 stops here.
        if (attempt > 3) return;

        UserSession.restoreSession(ctx);
        apiRequest = new AjaxRequester(ctx).setCacheTimeout(0);
        apiRequest.fetch(ApiUrls.getAccountInfoUrl(), new AccountCallback(ctx, attempt));
    }

    public static boolean checkAccountError(final FragmentActivity act) {
        LinearLayout layoutAccountError = (LinearLayout) act.findViewById(R.id.layoutAccountError);
        // Activities whose layout lacks the banner get false and nothing is touched; when the
        // banner exists, its text and close views are used without a null check, so they must be
        // present too.
        if (layoutAccountError == null) return false;
        TextView textAccountNotRecognized = (TextView) act.findViewById(R.id.textAccountNotRecognized);
        textAccountNotRecognized.setOnClickListener(new AccountErrorClickListener(act, layoutAccountError));
        ImageView btnCloseAccountError = (ImageView) act.findViewById(R.id.btnCloseAccountError);
        btnCloseAccountError.setOnClickListener(new AccountErrorDismissListener(layoutAccountError));
        // Hidden first so each call starts from a hidden banner; only the branch below shows it.
        layoutAccountError.setVisibility(View.GONE);
        if (!accountChecked) {
            Logger.verbose(TAG, "account not reconizeeeee " + subscriber);
            // Example: subscriber parsed with a null subscriberId shows the banner and returns
            // true, while a still-null subscriber leaves it hidden.
            if (subscriber != null && subscriber.subscriberId == null) {
                layoutAccountError.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        UserSession.packageName = getPackageName();
        UserSession.versionCode = PackageUtils.getVersionCode(this);
        UserSession.deviceId = DeviceInfo.getDeviceUuid(this).toString();
        AjaxClient.setImageSize(R.drawable.poster_default, R.drawable.poster_default);
        AjaxRequester.setAppKey("YOUR_APP_KEY");
        // Debuggable builds log everything and other builds only errors; the isDebuggable line
        // below is logged at error level, so it appears under either setting.
        if (PackageUtils.isDebuggable(this)) Logger.setLevel(Log.VERBOSE);
        else Logger.setLevel(Log.ERROR);

        Logger.verbose(TAG, "VODApplications::onCreate");
        Logger.error("isDebuggable", PackageUtils.isDebuggable(this) ? "true" : "false");
        // If the package lookup below fails, versionInfo keeps the values a new VersionInfo starts
        // with, and the error is only logged.
        versionInfo = new VersionInfo();

        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionInfo.versionCode = pInfo.versionCode;
            versionInfo.versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "Cannot get current versionCode: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        Logger.verbose(TAG, "VODApplications::onTerminate");
        super.onTerminate();
    }

}
