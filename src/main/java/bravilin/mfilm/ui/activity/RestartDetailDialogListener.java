package bravilin.mfilm.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The negative button starts a new detail activity with no extras.
 */
class RestartDetailDialogListener implements DialogInterface.OnClickListener {
	final VodDetailActivity activity;

	RestartDetailDialogListener(VodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, VodDetailActivity.class);
		activity.startActivity(intent);
	}
}
