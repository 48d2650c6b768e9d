/*
 * Each touch on the slide pager calls restart on the auto-scroll timer, if one exists; returning
 * false lets the pager still handle the swipe.
 */
package bravilin.mfilm.ui.episode;

import android.view.MotionEvent;
import android.view.View;

class PauseOnTouchListener implements View.OnTouchListener {

	final HomePageFragment fragment;
	
	PauseOnTouchListener(HomePageFragment owner) {
		fragment = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
        if (fragment.autoScrollTimer != null)
        	fragment.autoScrollTimer.restart();
        
		return false;
	}
}
