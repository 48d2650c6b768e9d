/*
 * Runs a shell command through Runtime.exec, optionally under su, and returns its standard output
 * as text, or null on failure. execute always takes the non-root path that captures output.
 */
package booster.device;

import booster.log.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Run commands either as normal user or root using <code>su</code> command
 */
public class ShellUtil {

	private static final String TAG = ShellUtil.class.getSimpleName();

	public static String execute(String command) {
		return executeCommand(command, false, true);
	}

	private static String executeCommand(String command, boolean asRoot, boolean getResponse) {
		try {
			Process p;
			String cmdResult = "";
			if (getResponse) {
				// When output is wanted, a root command is passed as su -c arguments; otherwise su
				// is started and the command, then exit, are written to its input.
				p = Runtime.getRuntime().exec(asRoot ? "su -c " + command : command);
			} else {
				p = Runtime.getRuntime().exec(asRoot ? "su" : command);
				if (asRoot) {
					final DataOutputStream os = new DataOutputStream(p.getOutputStream());
					os.writeBytes(command + "\n");
					os.flush();
					os.writeBytes("exit\n");
					os.flush();
				}
			}
			// Output is drained before waitFor, so a command that writes more than the pipe holds
			// cannot stall waiting for a reader.
			if (getResponse) {
				BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
				final char[] buffer = new char[4096];
				final StringBuffer output = new StringBuffer();
				int read;
				while ((read = br.read(buffer)) > 0) {
					output.append(buffer, 0, read);
				}
				br.close();
				cmdResult = output.toString();
			}
			p.waitFor();
			int exitCode = p.exitValue();
			if (exitCode == 0) {
				return cmdResult;
			}
			// A non-zero exit still returns any captured output.
			Logger.warn(TAG, "Executing command: " + command + " return error: " + exitCode);
			if (getResponse) {
				return cmdResult;
			}
		} catch (IOException e) {
			e.printStackTrace();
			Logger.error(TAG, "Error executing command: " + command);
		} catch (InterruptedException e) {
			e.printStackTrace();
			Logger.error(TAG, "Error executing command: " + command);
		}
		return null;
	}
}
