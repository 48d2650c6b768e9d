/*
 * Drives the video player activity under Robolectric the way a user would. A film's play button on
 * the film screen gives the intent that starts the player. playing() reports the player's surface
 * as created and waits until the VideoView plays the expected stream URL. The tests then tap,
 * click, press back or use the menu, and check visibilities, the scale mode, the stream URL, the
 * quality label and toasts. Each test builds its own activity; the guide test reuses one intent
 * for two launches, and the engine test changes the shared DeviceInfo processor string and
 * restores it in finally.
 */
package bravilin.mfilm.ui;

import static bravilin.mfilm.ui.FilmScreenJobsTest.EXTRA;
import static bravilin.mfilm.ui.FilmScreenJobsTest.click;
import static bravilin.mfilm.ui.FilmScreenJobsTest.open;
import static bravilin.mfilm.ui.FilmScreenJobsTest.started;
import static bravilin.mfilm.ui.FilmScreenJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import booster.device.DeviceInfo;
import bravilin.mfilm.AppTestCase;
import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.data.model.VideoStream;
import bravilin.mfilm.ui.activity.VodPlayerActivity;
import bravilin.mfilm.ui.widget.RPlayerView;
import bravilin.mfilm.ui.widget.ScaleMode;
import mobile.namviet.phimhay.R;

/** The player's jobs, in VodPlayerActivity as the film screen opens it. */
public class PlayerJobsTest extends AppTestCase {

	/** Starts the player from its intent and waits until the Vitamio stand-in plays the stream ending in `stream`. */
	static VodPlayerActivity playing(Intent intent, String stream) {
		// setup() runs create, start and resume, so the player's views exist before its surface is
		// reported below.
		return playing(Robolectric.buildActivity(VodPlayerActivity.class, intent).setup().get(), stream);
	}

	/** Waits until the player p plays the stream ending in `stream` in the Vitamio stand-in. */
	static VodPlayerActivity playing(VodPlayerActivity p, String stream) {
		ViewGroup player = (ViewGroup) p.findViewById(R.id.playerView);
		showSurface(player);
		VideoView video = (VideoView) p.findViewById(R.id.buffer);
		// Both conditions must hold: isPlaying alone would also pass while some other stream still
		// plays. Matching only the end of the URL leaves the host out of the test.
		waitFor(() -> video.isPlaying() && ((RPlayerView) player).getMediaUrl().endsWith(stream));
		return p;
	}

	/** Robolectric shows no surfaces: reports the player's surface created, as the platform does once it is shown. */
	static void showSurface(ViewGroup player) {
		waitFor(() -> {
			for (int i = 0; i < player.getChildCount(); i++)
				if (player.getChildAt(i) instanceof SurfaceView && !(player.getChildAt(i) instanceof VideoView)) {
					SurfaceHolder holder = ((SurfaceView) player.getChildAt(i)).getHolder();
					// Every callback registered on Robolectric's fake holder hears surfaceCreated
					// with the view's own holder, as it would once the platform had shown the
					// surface.
					for (SurfaceHolder.Callback c : shadowOf((SurfaceView) player.getChildAt(i)).getFakeSurfaceHolder().getCallbacks())
						c.surfaceCreated(holder);
					// Stops after the first matching child, so the surface is reported once;
					// returning false keeps waiting until the player has added such a child.
					return true;
				}
			return false;
		});
	}

	static Intent film(String id) throws Exception {
		// Opens film id on the film screen and presses play; the intent that screen then started
		// is what the player is launched with.
		click(open(id), R.id.btnPlay);
		return started();
	}

	static void tap(View v) {
		// The point 10, 10 falls inside any view at least that large, measured from its top-left
		// corner.
		tap(v, 10, 10);
	}

	/** A tap (down, up) dispatched to v at its point x, y. */
	static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Both events share the down time t and the up comes 10 ms later, so the pair reads as one
		// short tap rather than a long press.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	static boolean back(VodPlayerActivity p) {
		// A full press, down then up; the result is false when the activity consumed the press and
		// keeps running.
		p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return p.isFinishing();
	}

	static int visibility(VodPlayerActivity p, int id) {
		return p.findViewById(id).getVisibility();
	}

	/** The film's stream playing, its guide dismissed and the controls hidden again. */
	static VodPlayerActivity playingWithoutGuide() throws Exception {
		VodPlayerActivity p = playing(film("101"), "/media/101_720.m3u8");
		// Clicking the guide overlay dismisses it, and the wait covers the controls hiding again
		// afterwards.
		click(p, R.id.layoutPlayerGuide);
		waitFor(() -> visibility(p, R.id.topControlsWrapper) == View.GONE);
		return p;
	}

	@Test
	public void tapsShowAndHideTheControlsAndPlayPauses() throws Exception {
		VodPlayerActivity p = playingWithoutGuide();
		VideoView video = (VideoView) p.findViewById(R.id.buffer);
		// Each tap on the controls area toggles the top controls: the first shows them, the second
		// hides them.
		tap(p.findViewById(R.id.videoControls));
		assertEquals(View.VISIBLE, visibility(p, R.id.topControlsWrapper));
		tap(p.findViewById(R.id.videoControls));
		assertEquals(View.GONE, visibility(p, R.id.topControlsWrapper));
		// The play/pause button toggles: the first click pauses the VideoView, the second resumes
		// it.
		click(p, R.id.videoPlayPause);
		assertFalse(video.isPlaying());
		click(p, R.id.videoPlayPause);
		assertTrue(video.isPlaying());
	}

	@Test
	public void scaleModeButtonCyclesTheModes() throws Exception {
		VodPlayerActivity p = playingWithoutGuide();
		RPlayerView player = (RPlayerView) p.findViewById(R.id.playerView);
		// Three clicks visit ORIGIN, BEST_FIT and STRETCH in that order; the test fixes that
		// order, not the mode the player starts in.
		click(p, R.id.btnVideoScaleMode);
		assertEquals(ScaleMode.ORIGIN, player.getScaleMode());
		click(p, R.id.btnVideoScaleMode);
		assertEquals(ScaleMode.BEST_FIT, player.getScaleMode());
		click(p, R.id.btnVideoScaleMode);
		assertEquals(ScaleMode.STRETCH, player.getScaleMode());
	}

	@Test
	public void qualityChoiceSwitchesTheStreamAndItsLabel() throws Exception {
		VodPlayerActivity p = playingWithoutGuide();
		TextView label = (TextView) p.findViewById(R.id.txtQuality);
		// Before any choice, the label is the one for stream 0, the highest quality.
		assertEquals("stream 0 is the highest", "Chất lượng cao", label.getText().toString());
		click(p, R.id.layoutQuality);
		assertEquals(View.VISIBLE, visibility(p, R.id.layoutChooseQuality));
		// Choosing the low item must both switch the URL to the 360 stream and change the label.
		click(p, R.id.layoutQualityLow);
		assertTrue(((RPlayerView) p.findViewById(R.id.playerView)).getMediaUrl().endsWith("/media/101_360.m3u8"));
		assertEquals("Chất lượng thấp", label.getText().toString());
	}

	@Test
	public void lockedScreenIgnoresBack() throws Exception {
		VodPlayerActivity p = playingWithoutGuide();
		// While locked, back is swallowed and the activity keeps running; a second click unlocks
		// it, and the next back finishes it.
		click(p, R.id.btnLockScreen);
		assertFalse(back(p));
		click(p, R.id.btnLockScreen);
		assertTrue(back(p));
	}

	@Test
	public void guideShowsOnceAndHelpShowsItAgain() throws Exception {
		Intent intent = film("101");
		VodPlayerActivity p = playing(intent, "/media/101_720.m3u8");
		assertEquals(View.VISIBLE, visibility(p, R.id.layoutPlayerGuide));
		click(p, R.id.layoutPlayerGuide);
		assertEquals(View.GONE, visibility(p, R.id.layoutPlayerGuide));
		// A second player started from the same intent keeps the guide hidden, so the dismissal
		// outlives the first activity.
		assertEquals(View.GONE, visibility(playing(intent, "/media/101_720.m3u8"), R.id.layoutPlayerGuide));
		p.openOptionsMenu(); // the menu key
		// clickMenuItem answers true only when the help item was found and handled; choosing it
		// shows the guide again.
		assertTrue(shadowOf(p).clickMenuItem(R.id.miHelp));
		assertEquals(View.VISIBLE, visibility(p, R.id.layoutPlayerGuide));
	}

	@Test
	public void filmWithoutStreamLinkShowsToast() throws Exception {
		Intent intent = film("101");
		((VOD) intent.getParcelableExtra(EXTRA)).slug = "199"; // a film the catalogue no longer has
		// With the changed slug, the player gets no stream link, and the failure shows only as the
		// toast checked below.
		Robolectric.buildActivity(VodPlayerActivity.class, intent).setup();
		assertTrue(toast().startsWith("Không lấy được link xem phim"));
	}

	@Test
	public void recreatedPlayerPlaysItsFilmAgain() throws Exception {
		// recreate() destroys and rebuilds the activity, as on a configuration change; the new
		// instance must play the same stream from the same intent.
		playing(Robolectric.buildActivity(VodPlayerActivity.class, film("101")).setup().recreate().get(), "/media/101_720.m3u8");
	}

	static VOD video(String url) {
		// A VOD with one stream and the given URL, which is all that setMedia needs here.
		VOD v = new VOD();
		v.streams.add(new VideoStream());
		v.streams.get(0).url = url;
		return v;
	}

	@Test
	public void newVideoOnTheOtherEngineStopsTheOldOneAndReleasesThePlatformPlayer() throws Exception {
		// The processor string is saved so that finally can restore it, since DeviceInfo's
		// instance is shared with every other test.
		String cpu = DeviceInfo.getInstance().processor, file = "http://api.streaming.example:8080/media/101.mp4";
		DeviceInfo.getInstance().processor = "ARMv6-compatible processor rev 7 (v6l)"; // plays HTTP files on the platform player
		List<MediaPlayer> platform = new ArrayList<>();
		// Collects each MediaPlayer the platform creates, so the test can check the one the player
		// makes for the .mp4 file.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> platform.add(mp));
		// ShadowMediaPlayer needs media info for this source: 60000 ms of duration and no
		// preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(60000, 0));
		try {
			VodPlayerActivity p = playing(film("101"), "/media/101_720.m3u8");
			RPlayerView player = (RPlayerView) p.findViewById(R.id.playerView);
			player.setMedia(video(file), false);
			// The surface is reported again so that the new engine also sees it created.
			showSurface(player);
			// Exactly one platform player must exist and be playing, while the VideoView has
			// stopped.
			waitFor(() -> platform.size() == 1 && platform.get(0).isPlaying());
			assertFalse(((VideoView) p.findViewById(R.id.buffer)).isPlaying());
			// Going back to an HLS stream must bring back the VideoView and release the platform
			// player; END is the state a ShadowMediaPlayer reaches after release().
			player.setMedia(video("http://api.streaming.example:8080/media/102_720.m3u8"), false);
			playing(p, "/media/102_720.m3u8");
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(platform.get(0)).getState());
		} finally {
			DeviceInfo.getInstance().processor = cpu;
		}
	}
}
