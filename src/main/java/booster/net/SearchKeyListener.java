/*
 * Consumes the search key on a non-cancelable progress dialog by returning true for it; other keys
 * pass through.
 */
package booster.net;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SearchKeyListener implements DialogInterface.OnKeyListener {

	final FileDownloader owner;

	SearchKeyListener(FileDownloader owner) {
		this.owner = owner;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return (keyCode == KeyEvent.KEYCODE_SEARCH);
		
		}
}
