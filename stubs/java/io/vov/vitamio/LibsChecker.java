// Plain stand-in for Vitamio's LibsChecker (io.vov.vitamio), written for this app from its caller;
// it is not the library's code.
package io.vov.vitamio;

import android.app.Activity;

/** The stand-in player needs no native libraries, so the check always passes. */
public class LibsChecker {
	/**
	 * Vitamio's check returns false while its native libraries are not yet in place; this one
	 * never does.
	 */
	public static boolean checkVitamioLibs(Activity context) {
		return true;
	}
}
