/*
 * Keeps the current user's login state in static fields shared across the app and mirrors it in
 * the default SharedPreferences. login and logout update the fields, flag AppClass.subscriber for
 * refresh and commit the values synchronously. restoreSession reads the values back and returns
 * whether a usable session exists. The static phoneNumber, email and session start out null, so
 * restoreSession or login must run before they are read.
 */
package bravilin.mfilm.data.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import bravilin.mfilm.AppClass;

public class UserSession {
    public static String phoneNumber, email, session;


    public static String lastError = "";
    public static String platform = "2";
    public static String deviceId = "";
    public static String packageName;

    public static int versionCode = -1;

    // Trạng thái promotion
    public static int promotion = -1;

    public static String sdkVersion = "" + Build.VERSION.SDK_INT;

    /**
     * Only login, logout and restoreSession change this flag; it is private, so callers learn it
     * only through restoreSession's return value.
     */
    private static boolean loggedIn = false;


    public static void login(Context context, String _phoneNumber, String _email, String _session) {
        loggedIn = true;
        phoneNumber = _phoneNumber;
        email = _email;
        session = _session;

        // Marks the loaded subscriber with refreshState 1 after the identity changes. The step is
        // skipped when no subscriber is loaded.
        if (AppClass.subscriber != null) {
            AppClass.subscriber.refreshState = 1;
        }

        // Luu lai login state
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("bravilin.mfilmprefs.loggedIn", loggedIn);
        // A null phone number or email is not written, so any value stored earlier under that key
        // stays and restoreSession reads it back.
        if (phoneNumber != null) {
            editor.putString("bravilin.mfilmprefs.number", phoneNumber);
        }

        if (email != null) {
            editor.putString("bravilin.mfilmprefs.email", email);
        }
        // Written unconditionally. SharedPreferences treats a null value as removing the key, so
        // restoreSession then reads the "" default.
        editor.putString("bravilin.mfilmprefs.session", session);
        editor.commit();
    }

    public static boolean restoreSession(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        loggedIn = prefs.getBoolean("bravilin.mfilmprefs.loggedIn", false);
        // promotion is restored whether or not the user is logged in, defaulting to 0 when never
        // stored. login never writes it; only logout does.
        promotion = prefs.getInt("bravilin.mfilmprefs.promotion", 0);
        // When the stored flag is false, phoneNumber, email and session keep their current values.
        if (loggedIn) {
            phoneNumber = prefs.getString("bravilin.mfilmprefs.number", "");
            email = prefs.getString("bravilin.mfilmprefs.email", "");
            session = prefs.getString("bravilin.mfilmprefs.session", "");

            // A session counts only with a non-empty token plus a phone number or an email. For
            // example, phone "", email "a@b", session "x" stays logged in, while any session ""
            // forces false. The stored values are left untouched in that case.
            if ((phoneNumber.length() <= 0 && email.length() <= 0) || session.length() <= 0) {
                loggedIn = false;
            }
        }
        return loggedIn;
    }

    public static void logout(Context context) {
        loggedIn = false;
        phoneNumber = "";
        email = "";
        session = "";
        if (AppClass.subscriber != null) {
            AppClass.subscriber.refreshState = 1;
        }
        // Luu lai login state
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("bravilin.mfilmprefs.loggedIn", loggedIn);
        // Keys are overwritten with empty strings rather than removed, so restoreSession's
        // emptiness check would reject them even if the flag were true.
        editor.putString("bravilin.mfilmprefs.number", phoneNumber);
        editor.putString("bravilin.mfilmprefs.email", email);
        editor.putString("bravilin.mfilmprefs.session", session);
        // Persists whatever promotion value is currently in memory.
        editor.putInt("bravilin.mfilmprefs.promotion", promotion);
        editor.commit();

    }
}
