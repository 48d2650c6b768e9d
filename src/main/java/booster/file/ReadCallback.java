package booster.file;

/**
 * Called once on the main thread after the background read ends.
 */
public interface ReadCallback {
	/**
	 * Receive the content of the file specified in {@link FileUtil#readAsync(java.io.File, ReadCallback)}
	 *
	 * @param result the content of the file, <code>null</code> if error occur
	 */
	void onContent(String result);
}
