/*
 * Static file helpers that pick a cache directory, measure free space, and read or write whole
 * text files, either on the calling thread or through background tasks that report back via
 * callbacks.
 */
package booster.file;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import booster.permission.PackageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtil {

	public static int bufferSize = 1024 * 20;

	public static int codeOffset = -34;

	public static File cacheDirectory(Context context) {
		// External cache is used only when write permission is granted, media is mounted and
		// getExternalCacheDir is non-null; every other case falls back to internal cache.
		if (!PackageUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return context.getCacheDir();
		} else if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getCacheDir();
		} else {
			File cacheDir = context.getExternalCacheDir();
			if (cacheDir == null) {
                return context.getCacheDir();
			} else {
                return cacheDir;
			}
		}
	}
	public static double availableBytes(String path) {
		StatFs fs = new StatFs(path);
		// Both factors are widened to double before multiplying, so 3,000,000 blocks of 4096 bytes
		// give about 1.2e10 instead of overflowing int.
		return (double) fs.getAvailableBlocks() * (double) fs.getBlockSize();
	}

	public static String readText(File file) {
		try (FileInputStream fis = new FileInputStream(file);
				BufferedReader reader = new BufferedReader(new InputStreamReader(fis))) {
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				// Every line gets "\n" appended, so "\r\n" endings become "\n" and a final line
				// without a newline gains one.
				sb.append(line).append("\n");
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void readAsync(File file, ReadCallback callback) {
		new ReadFileTask(file, callback).execute();
	}

	public static void writeAsync(File file, String content, WriteCallback callback) {
		new WriteFileTask(file, content, callback).execute();
	}

	public static boolean writeText(File file, String content) {
		try (FileOutputStream fos = new FileOutputStream(file);
				OutputStreamWriter writer = new OutputStreamWriter(fos)) {
			writer.write(content);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
