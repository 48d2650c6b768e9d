// Plain stand-in for the SlidingMenu library's SlidingActivityHelper (com.jeremyfeinstein.slidingmenu.lib.app),
// written for this app from its caller SlidingFragmentActivity; it is not the library's code.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Builds an activity's SlidingMenu. The menu view goes in as soon as it is set; the content view
 * the activity set is moved into the SlidingMenu in onPostCreate, which takes its place in the
 * window. Views are found in the SlidingMenu before that too.
 */
public class SlidingActivityHelper {
	private static final String KEY_OPEN = "SlidingActivityHelper.open";
	private final Activity activity;
	private SlidingMenu slidingMenu;
	private View viewAbove;
	private ViewGroup.LayoutParams paramsAbove;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		slidingMenu = new SlidingMenu(activity);
	}

	/**
	 * Swaps the registered content view for the SlidingMenu holding it, at the same place in the
	 * same parent, and reopens the menu if it was open when the state was saved.
	 */
	public void onPostCreate(Bundle savedInstanceState) {
		// With no content view this returns quietly and a missing menu view is never checked,
		// while the library's helper throws IllegalStateException when either was not set in
		// onCreate.
		if (viewAbove == null || slidingMenu.getParent() != null) return;
		ViewGroup parent = (ViewGroup) viewAbove.getParent();
		int index = parent == null ? -1 : parent.indexOfChild(viewAbove);
		if (parent != null) parent.removeView(viewAbove);
		slidingMenu.setContent(viewAbove);
		if (parent != null) parent.addView(slidingMenu, index, paramsAbove);
		if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN)) slidingMenu.showMenu();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(KEY_OPEN, slidingMenu.isMenuShowing());
	}

	public void registerAboveContentView(View v, ViewGroup.LayoutParams params) {
		viewAbove = v;
		paramsAbove = params;
	}

	public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
		slidingMenu.setMenu(view);
	}

	/** The action bar stays in place in this stand-in. */
	public void setSlidingActionBarEnabled(boolean enabled) {
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	/** Looks in the SlidingMenu's views, the menu view included. */
	public View findViewById(int id) {
		return slidingMenu.findViewById(id);
	}

	/** Back while the menu is open closes it. */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
			return true;
		}
		return false;
	}
}
