/*
 * Reads the CPU description from /proc/cpuinfo once, through a shell cat, and keeps the parsed
 * fields on one lazily created instance. It also derives a per-device UUID. getInstance runs the
 * command and hands the text to parseCpuInfo, which fills the public fields that toString and
 * isArmv6 read later. getDeviceUuid shares no state with the CPU fields and tries three sources in
 * turn; the last of these is kept in shared preferences.
 */
package booster.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import booster.log.Logger;
import booster.util.NumberParser;

import java.util.UUID;

/**
 * Collect information about the device's cpu and provide a device UUID.
 * <p/>
 * The class can not be instantiated, to get the object, use static
 * {@link #getInstance()} method which keeps the state information of the device
 */
public class DeviceInfo {
	private static final String TAG = DeviceInfo.class.getSimpleName();
	private static DeviceInfo instance = null;
	/**
	 * Each parsed field starts empty, or zero for bogoMips, and keeps that value when its key is
	 * absent or the command fails.
	 */
	public String processor = "";
	public double bogoMips = 0;
	public String features = "";
	public String cpuImplementer = "";
	public String cpuArchitecture = "";
	public String cpuVariant = "";
	public String cpuPart = "";
	public String cpuRevision = "";
	public String hardware = "";
	public String revision = "";
	public String serial = "";
	private String rawCpuInfo;

	private DeviceInfo() {
	}

	/**
	 * Get the object contains the state information of the device
	 *
	 * @return DeviceInfo
	 */
	public static DeviceInfo getInstance() {
		if (instance == null) {
			instance = new DeviceInfo();
			// A null shell result leaves every field at its default, but the instance is still
			// cached, so the read is never retried.
			String cpuInfo = ShellUtil.execute("cat /proc/cpuinfo");
			if (cpuInfo != null) {
				instance.parseCpuInfo(cpuInfo);
			}
		}
		return instance;
	}

	@SuppressLint("NewApi")
	public static UUID getDeviceUuid(Context context) {
		final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The ID is used only when it is non-null, non-empty and different from one fixed value;
		// otherwise the serial number is tried next.
		if (androidId != null && !androidId.equals("9774d56d682e549c") && androidId.length() > 0) {
			try {
				// Name-based UUIDs come from an MD5 hash of the bytes, so the same ID always
				// yields the same UUID.
				return UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
			} catch (Exception e) {
				Logger.error(TAG, "Exception get UUID: " + e.toString());
			}

		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (Build.SERIAL != null && Build.SERIAL.length() > 0) {
				try {
					return UUID.nameUUIDFromBytes(Build.SERIAL.getBytes("utf8"));
				} catch (Exception e) {
					Logger.error(TAG, "Exception get UUID: " + e.toString());
				}
			}
		}
		// Locking the class makes the read-then-store step atomic for callers of this method, so
		// two concurrent first calls cannot each store a different random UUID.
		synchronized (DeviceInfo.class) {
			final SharedPreferences uuidPrefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
			final String id = uuidPrefs.getString("device_id", null);
			if (id != null) {
				return UUID.fromString(id);
			} else {
				UUID uuid = UUID.randomUUID();
				uuidPrefs.edit().putString("device_id", uuid.toString()).commit();
				return uuid;
			}
		}
	}

	/**
	 * Parse the content of /proc/cpuinfo, made of "key: value" lines.
	 * Lines are matched by the key they start with; lines without ": " are skipped.
	 *
	 * @return true if at least one known key was found
	 */
	private boolean parseCpuInfo(String fileContent) {
		rawCpuInfo = fileContent;
		String[] lines = rawCpuInfo.split("\n");
		boolean result = false;
		for (int i = 0; i < lines.length; i++) {
			// Each line is split at its first ": ", so a line "Features\t: a b" yields the value
			// "a b".
			int sepIndex = lines[i].indexOf(": ");
			if (sepIndex < 0) {
				continue;
			}
			String value = lines[i].substring(sepIndex + 2);
			// Keys match only at the start of a line and case-sensitively, and when a key appears
			// more than once the later line overwrites the earlier value.
			if (lines[i].indexOf("Processor") == 0) {
				processor = value;
				result = true;
			} else if (lines[i].indexOf("BogoMIPS") == 0) {
				bogoMips = NumberParser.parseDouble(value, 0);
				result = true;
			} else if (lines[i].indexOf("Features") == 0) {
				features = value;
				result = true;
			} else if (lines[i].indexOf("CPU implementer") == 0) {
				cpuImplementer = value;
				result = true;
			} else if (lines[i].indexOf("CPU architecture") == 0) {
				cpuArchitecture = value;
				result = true;
			} else if (lines[i].indexOf("CPU variant") == 0) {
				cpuVariant = value;
				result = true;
			} else if (lines[i].indexOf("CPU part\t") == 0) {
				cpuPart = value;
				result = true;
			} else if (lines[i].indexOf("CPU revision") == 0) {
				cpuRevision = value;
				result = true;
			} else if (lines[i].indexOf("Hardware") == 0) {
				hardware = value;
				result = true;
			} else if (lines[i].indexOf("Revision") == 0) {
				revision = value;
				result = true;
			} else if (lines[i].indexOf("Serial") == 0) {
				serial = value;
				result = true;
			}
		}
		return result;
	}

	public boolean isArmv6() {
		return processor.contains("ARMv6");
	}

	@Override
	public String toString() {
		String info = "processor \t\t: " + processor + "\n"
				+ "bogoMIPS \t\t: " + bogoMips + "\n"
				+ "features \t\t: " + features + "\n"
				+ "cpu_implementer \t\t: " + cpuImplementer + "\n"
				+ "cpu_architecture \t\t: " + cpuArchitecture + "\n"
				+ "cpu_variant \t\t: " + cpuVariant + "\n"
				+ "cpu_part \t\t: " + cpuPart + "\n"
				+ "cpu_revision \t\t: " + cpuRevision + "\n"
				+ "hardware \t\t: " + hardware + "\n"
				+ "revision \t\t: " + revision + "\n"
				+ "serial \t\t: " + serial + "\n";

		return info;
	}

}
