// Plain stand-in for Google Play services' ConnectionResult (com.google.android.gms.common), written
// for this app from its caller; it is not the library's code.
package com.google.android.gms.common;

public class ConnectionResult {
	public static final int SUCCESS = 0;
}
