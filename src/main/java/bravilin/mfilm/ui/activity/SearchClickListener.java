/*
 * Forwards every click to the activity's onSearchRequested, whatever view was clicked.
 */
package bravilin.mfilm.ui.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	SearchClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.onSearchRequested();
	}
}
