/*
 * Sliding-menu activity base that chooses between a phone layout with a swipeable side menu and a
 * tablet dual-pane layout, depending on whether activity_main contains a menu_frame view. On first
 * creation it sets the title from the constructor's resource id and places a SlideMenuFragment
 * into menu_frame. MenuOpenedListener and MenuClosedListener keep menuOpen and the home-as-up flag
 * in step with the menu. Start and stop are reported to EasyTracker.
 */
package bravilin.mfilm.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import mobile.namviet.phimhay.R;
import bravilin.mfilm.ui.episode.SlideMenuFragment;

public class BaseSlidingActivity extends SlidingFragmentActivity {
	private static final String TAG = BaseSlidingActivity.class.getSimpleName();
	protected ListFragment menuFragment;
	protected Class<?> menuFragmentClass;
	protected Boolean slidingEnabled = true;
	protected Boolean menuOpen = false;
	protected Boolean isDualPane = false;
	/**
	 * String resource id passed to the constructor and applied as the title only on first
	 * creation.
	 */
	private int titleResId;

	public BaseSlidingActivity(int titleRes) {
		this.titleResId = titleRes;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menuFragmentClass = SlideMenuFragment.class;

		setContentView(R.layout.activity_main);
		// A null result means the phone layout, where menu_frame comes from the separate
		// menu_frame layout set as the behind view.
		if (findViewById(R.id.menu_frame) == null) {
			// Normal phone
			setBehindContentView(R.layout.menu_frame);
			this.getSlidingMenu().setSlidingEnabled(true);
			this.setSlidingActionBarEnabled(true);
			isDualPane = false;
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			getSlidingMenu().setTouchModeBehind(SlidingMenu.TOUCHMODE_MARGIN);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		} else {
			// tablet, dual pane
			View v = new View(this);
			setBehindContentView(v);
			this.getSlidingMenu().setSlidingEnabled(false);
			this.setSlidingActionBarEnabled(false);
			isDualPane = true;
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}

		// Skipped when the activity is recreated with saved state, so neither the title nor a new
		// menu fragment is set again.
		if (savedInstanceState == null) {
			setTitle(titleResId);
			FragmentTransaction t = this.getSupportFragmentManager()
					.beginTransaction();
			menuFragment = new SlideMenuFragment();
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		}

		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.actionbar_home_width);
		sm.setOnClosedListener(new MenuClosedListener(this));
		sm.setOnOpenedListener(new MenuOpenedListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(TAG, "On Resume");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance(this).activityStop(this);
		super.onStop();
	}
}
