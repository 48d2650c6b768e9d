/*
 * Finishes the held activity from onQuit; onStay is empty, so staying changes nothing.
 */
package bravilin.mfilm.ui.activity;

import bravilin.mfilm.auth.ExitListener;

class FinishListener implements ExitListener {
	final MainActivity activity;
	
	FinishListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStay() {
		// do nothing
	}

	@Override
	public void onQuit() {
		this.activity.finish();
	}
}
