package booster.util;

public class TimeFormat {
    public static int nowSeconds() {
        // Milliseconds since the epoch divided by 1000, then truncated to int.
        return (int) (System.currentTimeMillis() / 1000);
    }
	/**
	 * Format the elapsed time defined in seconds into format: <br>
	 * hh:mm:ss if time >= 3600 seconds<br>
	 * mm:ss if time < 3600 seconds <br>
	 *
	 * @param seconds elapsed time in seconds
	 * @return the formatted duration
	 */
	public static String formatDuration(int seconds) {
        int hours, mins, secs;
        String duration;
        hours = seconds / 3600;
        mins = ((seconds % 3600) / 60);
        secs = seconds % 60;
        duration = "";
        // The hours part appears only from 3600 seconds on; e.g. 3725 gives "01:02:05" and 125
        // gives "02:05".
        if (hours > 0) {
            duration = Integer.toString(hours) + ":";
            if (hours < 10) {
                duration = "0" + duration;
            }
        }
        duration += mins > 9 ? Integer.toString(mins) + ":" : "0" + Integer.toString(mins) + ":";
        duration += secs > 9 ? Integer.toString(secs) : "0" + Integer.toString(secs);
        return duration;
	}
}
