/*
 * Runs when the sliding menu closes: it turns the action bar's home-as-up indicator back on and
 * clears the activity's menuOpen flag, the reverse of MenuOpenedListener.
 */
package bravilin.mfilm.ui.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuClosedListener implements SlidingMenu.OnClosedListener {
	final BaseSlidingActivity activity;

	MenuClosedListener(BaseSlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClosed() {
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.menuOpen = false;
	}
}
