/*
 * Runs when the sliding menu opens: it hides the home-as-up indicator and sets menuOpen, the
 * reverse of MenuClosedListener.
 */
package bravilin.mfilm.ui.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuOpenedListener implements SlidingMenu.OnOpenedListener {
	final BaseSlidingActivity activity;

	MenuOpenedListener(BaseSlidingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpened() {
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		activity.menuOpen = true;
	}
}
