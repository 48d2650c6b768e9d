/*
 * Java bindings for methods implemented in the native library "ndkCCrypt"; AjaxOperation uses
 * getMD5Padding when building its sync header.
 */
package booster.security;

import android.content.Context;

public class CCryptNDK {
    static {
        // Runs once, when the class is initialized. If the library cannot be loaded,
        // UnsatisfiedLinkError is thrown, and that first use of the class fails.
        System.loadLibrary("ndkCCrypt");
    }

    public native String getDefaultPassword();

    public native String getDefaultIVKey();

    public native String getMD5Padding(Context context);

    public native String getIVKey(Context context, String _value);

    public native String getSecretKey(Context context, String _value);
}
