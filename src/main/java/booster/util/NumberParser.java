/*
 * Static helpers that turn loose text into numbers without throwing, falling back to the default
 * the caller gives.
 */
package booster.util;

/**
 * Number parsing that answers the given default for null, blank or non-numeric text. The text is
 * trimmed first.
 */
public class NumberParser {

	public static int parseInt(String s, int defaultValue) {
		try {
			// Catching Exception also absorbs the NullPointerException that trim throws on null;
			// for example " 42 " gives 42, while "4.2" or null give defaultValue.
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static float parseFloat(String s, float defaultValue) {
		try {
			return Float.parseFloat(s.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static double parseDouble(String s, double defaultValue) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}
}
