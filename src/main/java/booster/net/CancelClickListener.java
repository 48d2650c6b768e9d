/*
 * Makes the progress dialog's Cancel button cancel the dialog, which fires the CancelListener that
 * stops the download.
 */
package booster.net;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final FileDownloader owner;

	CancelClickListener(FileDownloader owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.progressDialog.cancel();
	}

}
