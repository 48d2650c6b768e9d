package bravilin.mfilm.ui.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final MainActivity activity;
	
	ActionClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// Opens the menu, or closes it when it is already open.
		activity.toggle();
	}
}
