/*
 * Filters Android log calls by a global minimum level and prefixes every tag with tagPrefix. Each
 * method compares level with its own Log priority: it forwards to android.util.Log when level is
 * at or below that priority and returns -1 otherwise. For example, after setLevel(Log.WARN), debug
 * returns -1 while warn and error still print.
 */
package booster.log;

import android.util.Log;

public class Logger {

	public static int level = Log.VERBOSE;
	public static String tagPrefix = "";

	public static void setLevel(int level) {
		Logger.level = level;
	}

	public static int verbose(String tag, String msg) {
		if (level <= Log.VERBOSE) {
			return Log.v(tagPrefix + tag, msg);
		} else {
			return -1;
		}
	}

	public static int debug(String tag, String msg) {
		if (level <= Log.DEBUG) {
			return Log.d(tagPrefix + tag, msg);
		} else {
			return -1;
		}
	}

	public static int info(String tag, String msg) {
		if (level <= Log.INFO) {
			return Log.i(tagPrefix + tag, msg);
		} else {
			return -1;
		}
	}

	public static int error(String tag, String msg) {
		if (level <= Log.ERROR) {
			return Log.e(tagPrefix + tag, msg);
		} else {
			return -1;
		}
	}

	public static int warn(String tag, String msg) {
		if (level <= Log.WARN) {
			return Log.w(tagPrefix + tag, msg);
		} else {
			return -1;
		}
	}

	public static int warnWithCause(String tag, String msg, Throwable tr) {
		if (level <= Log.WARN) {
			return Log.w(tagPrefix + tag, msg, tr);
		} else {
			return -1;
		}
	}


	public static int errorWithCause(String tag, String msg, Throwable tr) {
		if (level <= Log.ERROR) {
			return Log.e(tagPrefix + tag, msg, tr);
		} else {
			return -1;
		}
	}
}
