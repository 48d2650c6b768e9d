/*
 * Abstract Sherlock activity base that owns the RPlayerView used for video playback. setupPlayer
 * binds the view, gives it the display size and runs refreshPlayerLayout, after which playVod
 * hands a VOD to the view. On configuration changes the display size is read again and the layout
 * refreshed. Key presses go to the player view first, the home item finishes the activity, and
 * start and stop are reported to EasyTracker.
 */
package bravilin.mfilm.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;

import booster.log.Logger;
import mobile.namviet.phimhay.R;

import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.ui.widget.RPlayerView;

/**
 * Base class for video playing activity
 */
public abstract class BasePlayerActivity extends SherlockActivity {
	public static final String LOG_TAG = BasePlayerActivity.class
			.getSimpleName();
	/**
	 * Null until setupPlayer runs, and playVod, refreshPlayerLayout, onConfigurationChanged and
	 * onKeyDown all dereference it, so setupPlayer must be called first.
	 */
	protected RPlayerView playerView;

	/**
	 * Sets up the player view shared by all Activities that play video
	 */
	protected void setupPlayer() {
		// The content view must already contain R.id.playerView; otherwise findViewById returns
		// null and the next call throws.
		playerView = (RPlayerView) findViewById(R.id.playerView);
		playerView.setActivity(this);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		playerView.screenWidth = metrics.widthPixels;
		playerView.screenHeight = metrics.heightPixels;
		refreshPlayerLayout();
	}

	public void playVod(VOD vod) {
		playerView.setMedia(vod, false);
	}

	/**
	 * Prepares player layout including anchor view
	 */
	public void refreshPlayerLayout() {
		playerView.controller.showControls(true);
		playerView.adjustSurfaceSize();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Checks the orientation of the screen
		DisplayMetrics metrics = new DisplayMetrics();
		// Metrics are read again because width and height swap with orientation; for example, a
		// 720x1280 portrait display reports 1280x720 in landscape.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		playerView.screenWidth = metrics.widthPixels;
		playerView.screenHeight = metrics.heightPixels;
		Logger.verbose(LOG_TAG, "onConfigurationChanged: " + playerView.screenWidth + 
				"x" + playerView.screenHeight);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Logger.verbose(LOG_TAG, "Orientation changed to LANDSCAPE");
		} else {
			Logger.verbose(LOG_TAG, "Orientation changed to PORTRAIT");
		}
		refreshPlayerLayout();
		playerView.requestLayout();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The player view gets the key first, and the default activity handling runs only when it
		// returns false.
		if (playerView.onKeyDown(keyCode, event)) {
			Logger.verbose("aaaaaa", "2222222222");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) { // handle button activities
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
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
