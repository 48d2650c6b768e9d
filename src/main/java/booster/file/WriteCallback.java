package booster.file;

/**
 * Called once on the main thread after the background write ends.
 */
public interface WriteCallback {
	/**
	 * Receive the file handling result of {@link FileUtil#writeAsync(java.io.File, String, WriteCallback)}
	 *
	 * @param success true if write success
	 */
	void onDone(boolean success);
}
