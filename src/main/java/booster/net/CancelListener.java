/*
 * Cancels the download task, with interruption allowed, when the progress dialog is cancelled, so
 * the task's onCancelled runs instead of onPostExecute.
 */
package booster.net;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

	final FileDownloader owner;
	private final DownloadTask task;

	CancelListener(FileDownloader owner, DownloadTask task) {
		this.owner = owner;
		this.task=task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}

}
