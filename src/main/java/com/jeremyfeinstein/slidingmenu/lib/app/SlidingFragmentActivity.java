/*
 * Sherlock fragment activity that hands its sliding menu to a SlidingActivityHelper created in
 * onCreate. Content views, lifecycle steps, key-up events and view lookups all go to the helper
 * either before or after the default handling. This way the helper knows the above content, the
 * behind content and the saved state. No other method may be called before onCreate.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Activity with a sliding menu behind its content. The menu handling is delegated to a helper.
 */
public class SlidingFragmentActivity extends SherlockFragmentActivity {
	/** The menu helper. */
	private SlidingActivityHelper helper;

	/**
	 * Gets the sliding menu.
	 *
	 * @return the sliding menu
	 */
	public SlidingMenu getSlidingMenu() {
		// Returns the menu held by the helper. The helper exists only once onCreate has run.
		return helper.getSlidingMenu();
	}

	/**
	 * Sets the behind content view from a layout resource.
	 */
	public void setBehindContentView(int id) {
		// Inflated with no parent, so the layout's own root params are dropped.
		// setBehindContentView then applies fill-parent params instead.
		setBehindContentView(this.getLayoutInflater().inflate(id, null));
	}

	/**
	 * Sets the behind content view with the given layout parameters.
	 */
	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		// The caller chooses the params here; the one-argument overload supplies fill-parent on
		// both axes.
		helper.setBehindContentView(v, params);
	}

	/**
	 * Passed straight to the helper, which decides how the action bar behaves when the menu
	 * slides.
	 */
	public void setSlidingActionBarEnabled(boolean enabled) {
		helper.setSlidingActionBarEnabled(enabled);
	}

	/**
	 * Holds no state here; the helper decides which way to switch the menu.
	 */
	public void toggle() {
		helper.toggle();
	}

	/**
	 * Falls back to the views held by the helper when the activity itself has no view with this id.
	 */
	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		// The activity's own views are searched first; the helper is asked only when nothing is
		// found, and it may still return null.
		if (v != null) return v;
		return helper.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The helper is created only after super.onCreate. Every other method here dereferences
		// it, so none of them may run before onCreate.
		super.onCreate(savedInstanceState);
		helper = new SlidingActivityHelper(this);
		helper.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The helper sees the key first. Default handling runs only when the helper returns false.
		boolean handled = helper.onKeyUp(keyCode, event);
		if (handled) return handled;
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The helper receives the saved state a second time, after the activity has finished
		// creating.
		helper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The helper writes its own state into the same bundle after the activity does; onCreate
		// and onPostCreate later get that bundle back.
		helper.onSaveInstanceState(outState);
	}

	/**
	 * Sets the behind content view.
	 *
	 * @param view The desired content to display.
	 */
	public void setBehindContentView(View view) {
		// FILL_PARENT is the older name for MATCH_PARENT, so the view fills the behind container
		// on both axes.
		setBehindContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	@Override
	public void setContentView(int id) {
		// Every overload funnels into the View-plus-params version, so the helper is told about
		// each content view.
		setContentView(this.getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		// Applies the same fill-parent default as the behind view, to the above content.
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		// The activity's content is set first, then handed to the helper with the same params.
		super.setContentView(v, params);
		helper.registerAboveContentView(v, params);
	}
}
