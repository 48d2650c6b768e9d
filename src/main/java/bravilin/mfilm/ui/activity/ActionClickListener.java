package bravilin.mfilm.ui.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	ActionClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Opens the menu; this guard keeps a click from closing it while it is already open.
		if (!activity.menuOpen) {
			activity.toggle();
		}
	}
}
