/*
 * Full-screen player for the VOD given in the launch intent. A trailer already carries its streams
 * and plays at once; otherwise an uncached request fetches the stream link for a movie or an
 * episode, and StreamLinkCallback handles the reply. A guide overlay covers the player when a
 * stored preference is false or absent. The help menu item reopens it and the back key closes it.
 */
package bravilin.mfilm.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;

import io.vov.vitamio.LibsChecker;

import mobile.namviet.phimhay.R;

import booster.log.Logger;
import booster.net.ajax.AjaxRequester;
import booster.net.ajax.AjaxResultHandler;
import bravilin.mfilm.AppClass;
import bravilin.mfilm.data.api.ApiUrls;
import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.data.model.VODInfo;

/**
 * vod player activity, plays VOD in full-screen mode
 */
public class VodPlayerActivity extends BasePlayerActivity {

	public static final String TAG = VodPlayerActivity.class.getSimpleName();

	/**
	 * Read from the intent extras in onCreate; they decide which stream request runs, or none for
	 * a trailer.
	 */
	private boolean isEpisode = false;
	private boolean isTrailer = false;

	// ---------------------------------
	// private members

	VOD vod;
	VODInfo vodInfo = null;
	private AjaxRequester vodRequest;

	// ---------------------------------
	// private methods

	private void loadMovie() {
		AppClass.setProgressVisible(this, true);
		vodRequest = new AjaxRequester(this).setCacheTimeout(0);
		vodRequest.fetch(ApiUrls.getStreamUrl(vod.slug), requestCallback);
	}

	private void loadEpisode() {
		AppClass.setProgressVisible(this, true);
		vodRequest = new AjaxRequester(this).setCacheTimeout(0);
		vodRequest.fetch(ApiUrls.getEpisodeStreamUrl(vod.slug), requestCallback);
	}

	/**
	 * One handler is shared by the movie and episode requests. It is created at field
	 * initialization, before onCreate runs.
	 */
	private AjaxResultHandler requestCallback = new StreamLinkCallback(this);

	public RelativeLayout guideLayout;

	// ---------------------------------
	// PUBLIC FUNCTIONS
	@Override
	protected void setupPlayer() {
		// The superclass setup runs first. onKeyDown and the help menu use guideLayout, so they
		// depend on setupPlayer having run.
		super.setupPlayer();
		guideLayout = (RelativeLayout) findViewById(R.id.layoutPlayerGuide);
		guideLayout.setVisibility(View.GONE);
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The flag defaults to false, so with no stored value the guide is visible.
		if (!preferences.getBoolean("bravilin.mfilm.string.guide_shown", false)) {
			guideLayout.setVisibility(View.VISIBLE);
		}
		guideLayout.setOnClickListener(new GuideDismissClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set below.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);// Making
																	// Progress
		// bar to a cycle bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,// Making
																		// it
																		// full
																		// screen
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vod_player);
		Intent intent = getIntent();
		Logger.info(TAG, "VODPlayer - oncreate");
		// setupPlayer runs before the intent is read, so guideLayout exists even when the intent
		// is null.
		setupPlayer();
		if (intent != null) {
			vod = intent.getParcelableExtra("bravilin.mfilm.ui.extras.vod_id");
			isEpisode = intent.getBooleanExtra("bravilin.mfilm.ui.extras.is_episode", false);
			isTrailer = intent.getBooleanExtra("bravilin.mfilm.ui.extras.is_trailer", false);
			Logger.info(TAG, "VODPlayer - assetID = " + vod);
			// A trailer skips the network request because the VOD built for it already holds its
			// streams.
			if (isTrailer) {
				playVod(vod);
			} else {
				if (isEpisode)
					loadEpisode();
				else
					loadMovie();
			}
		}
		// A failed library check is only logged; creation continues.
		if (!LibsChecker.checkVitamioLibs(this))
			Logger.warn(TAG, getResources().getString(R.string.vitamio_init_error));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.player_menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Logger.verbose("aaaaaa", "11111111");
			// Back first hides a visible guide and consumes the key; otherwise the default back
			// handling runs.
			if (guideLayout.getVisibility() == View.VISIBLE) {
				guideLayout.setVisibility(View.GONE);
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.miHelp:
			guideLayout.setVisibility(View.VISIBLE);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
