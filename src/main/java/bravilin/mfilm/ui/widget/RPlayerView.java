/*
 * Video player view that plays a VOD's stream through one of two engines, the Vitamio VideoView or
 * the platform MediaPlayer, chosen by the useVitamio flag. setMedia stores the VOD and calls
 * switchStream, which picks a stream and an engine, stores mediaUrl and calls reload to rebuild
 * the surface and the controller overlay. playMedia then builds the chosen engine's player. Both
 * engines report through listener methods that forward to shared handlers, which track size,
 * buffering and prepared state and drive the RMediaController overlay. Most public controls branch
 * on useVitamio, so the flag must match the player object that exists.
 */
package bravilin.mfilm.ui.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import booster.device.DeviceInfo;
import booster.log.Logger;
import booster.net.NetworkUtil;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.data.model.VOD;
import bravilin.mfilm.data.model.VideoStream;
import bravilin.mfilm.ui.activity.BasePlayerActivity;

public class RPlayerView extends RelativeLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener,
		io.vov.vitamio.MediaPlayer.OnCompletionListener, io.vov.vitamio.MediaPlayer.OnPreparedListener,
		io.vov.vitamio.MediaPlayer.OnVideoSizeChangedListener, io.vov.vitamio.MediaPlayer.OnSeekCompleteListener,
		io.vov.vitamio.MediaPlayer.OnBufferingUpdateListener, io.vov.vitamio.MediaPlayer.OnInfoListener, io.vov.vitamio.MediaPlayer.OnErrorListener {

	/**
	 * Picks the engine every branch uses: true for the Vitamio VideoView, false for the platform
	 * MediaPlayer. switchStream changes it through setUseVitamioPlayer.
	 */
	boolean useVitamio = true;
	public static final String TAG = RPlayerView.class.getSimpleName();

	/**
	 * Used for the audio service, inflation, network type lookup and player creation; setContext
	 * can replace it.
	 */
	private Context context;
	private PlayerSurfaceView surfaceView;
	private boolean onWifi = false;
	/**
	 * Passed to switchStream, which only writes it to the log.
	 */
	private boolean hdMode = true;
	/**
	 * Overlay found in the inflated controller layout. Each constructor sets it, so every other
	 * method can rely on it.
	 */
	public RMediaController controller;

	private MediaPlayer mediaPlayer;
	private VideoView videoView;
	private Uri videoUri;
	private MediaController mediaController;

	private VOD vod;

	private View controllerView;

	public int screenWidth;
	public int screenHeight;

	private int videoWidth;
	private int videoHeight;
	/**
	 * Width over height. resetState sets it back to 16/9, and it is recomputed whenever a nonzero
	 * video size arrives.
	 */
	private float aspectRatio = 16 / 9f;
	private boolean sizeKnown = false;
	/**
	 * prepared is set when an engine reports prepared; playing is set only after startPlayback
	 * succeeds. resetState clears both.
	 */
	private boolean prepared = false;
	private boolean playing = false;
	boolean playPending = false;
	boolean startPending = false;
	private boolean buffering = false;
	private ScaleMode scaleMode = ScaleMode.STRETCH;
	private boolean liveMode = false;
	/**
	 * 0 while the platform player is chosen, 1 for Vitamio; switchStream sets it together with
	 * useVitamio.
	 */
	private int engineIndex = 1;
	/**
	 * Last reported buffering percent, which updateBuffering compares against.
	 */
	private int bufferPercent = 0;
	private boolean locked;
	/**
	 * Set at the end of handlePrepared; getDuration returns 0 until then.
	 */
	private boolean ready = false;
	/**
	 * Index into the VOD's streams of the current one. switchQuality reloads only when its target
	 * differs from this.
	 */
	private int streamIndex = 0;

	/**
	 * Each constructor inflates and attaches the controller overlay at once, so controller exists
	 * before any other call.
	 */
	public RPlayerView(Context context) {
		super(context);
		this.context = context;
		inflateController();
	}

	public RPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflateController();
	}

	public RPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflateController();
	}

	/**
	 * Stretches the surface to fill this view. The controller title is shown only in landscape,
	 * judged from the public screenWidth and screenHeight fields, which the caller sets. With
	 * 1280x720 the title shows; with 720x1280 it hides.
	 */
	public void adjustSurfaceSize() {
		if (surfaceView != null) {
			ViewGroup.LayoutParams params = surfaceView.getLayoutParams();

			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.MATCH_PARENT;
			surfaceView.setLayoutParams(params);

			Logger.verbose(TAG, "adjustSurfaceSize(): screen size - " + screenWidth + "x" + screenHeight + ", surface size - "
					+ surfaceView.getWidth() + "x" + surfaceView.getHeight() + ", video size - " + videoWidth + "x" + videoHeight);
		}

		if (screenWidth > screenHeight) {
			controller.setTitleVisible(true);
		} else {
			controller.setTitleVisible(false);
		}
	}

	/**
	 * Stores the mode and sizes the surface. STRETCH fills the parent, BEST_FIT scales the video
	 * to fit it whole, and any other mode uses the video's own pixel size. Only the STRETCH branch
	 * checks surfaceView for null.
	 */
	public void setScaleMode(ScaleMode mode) {
		this.scaleMode = mode;

		if (mode == ScaleMode.STRETCH) {
			if (surfaceView != null) {
				ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
				params.width = LayoutParams.MATCH_PARENT;
				params.height = LayoutParams.MATCH_PARENT;
				surfaceView.setLayoutParams(params);

				Logger.verbose(TAG, "adjustSurfaceSize(): screen size - " + screenWidth + "x" + screenHeight + ", surface size - "
						+ surfaceView.getWidth() + "x" + surfaceView.getHeight() + ", video size - " + videoWidth + "x" + videoHeight);
			}
		} else if (mode == ScaleMode.BEST_FIT) {
			// BEST_FIT needs a known video size; if either dimension is zero, the layout is left
			// unchanged. Example: screen 1280x720 and video 640x480 give widthRatio 2.0 and
			// heightRatio 1.5, so ratio is 1.5 and the surface becomes 960x720.
			if (videoHeight > 0 && videoWidth > 0) {
				float ratio = 1f;

				float heightRatio = (float) screenHeight / videoHeight;
				float widthRatio = (float) screenWidth / videoWidth;

				if (widthRatio < heightRatio) {
					ratio = widthRatio;
				} else {
					ratio = heightRatio;
				}

				ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
				params.width = Math.round(videoWidth * ratio);
				params.height = Math.round(videoHeight * ratio);
				surfaceView.setLayoutParams(params);
			}
		} else {
			ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
			params.width = videoWidth;
			params.height = videoHeight;
			surfaceView.setLayoutParams(params);
		}
	}

	public ScaleMode getScaleMode() {
		return scaleMode;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Returns the music stream volume as a percentage of its maximum: current 5 of max 15 gives
	 * 33.33.
	 */
	public float getVolume() {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		return 100f * currentVolume / maxVolume;
	}

	/**
	 * Takes a 0-100 percentage and rounds it to a device step: 50 with a maximum of 15 gives
	 * round(7.5) = 8. Flags 0 means no system volume UI is shown.
	 */
	public void setVolume(float volume) {
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				Math.round(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volume / 100f), 0);
	}

	/**
	 * Size handler shared by both engines. Zero dimensions are logged and ignored, so aspectRatio
	 * never divides by zero. A valid size is stored. Once the engine is prepared, it either starts
	 * playback or, if already playing, refreshes the overlay.
	 */
	private void updateVideoSize(int width, int height) {
		Logger.verbose(TAG, "onVideoSizeChanged(): " + width + "x" + height);

		if (width == 0 || height == 0) {
			Logger.error(TAG, "invalid video width(" + width + ") or height(" + height + ")");
			return;
		}

		videoWidth = width;
		videoHeight = height;
		aspectRatio = videoWidth / (float) videoHeight;
		sizeKnown = true;

		if (prepared && sizeKnown) {
			if (!this.playing) {
				startPlayback();
			} else {
				controller.showControls(true);
				controller.setPlaying(isPlaying());
			}
		}
	}

	private int bufSize;

	public int getBufSize() {
		return bufSize;
	}

	public void setBufSize(int bufSize) {
		this.bufSize = bufSize;
	}

	/**
	 * Picks the stream and engine for the VOD, then reloads. The first stream whose type is RTSP
	 * on a device DeviceInfo reports as ARMv6, or HLS on any other device, wins; if none matches,
	 * index 0 is used.
	 */
	private void switchStream(boolean hdMode) {
		onWifi = NetworkUtil.getNetworkType(context) == 1 ? true : false;
		boolean oldDevice = DeviceInfo.getInstance().isArmv6();
		if (vod.getStreamCount() > 0) {
			streamIndex = 0;
			for (int i = 0; i < vod.getStreamCount(); i++) {
				int streamType = vod.getStream(i).resolveStreamType();
				if ((oldDevice && streamType == VideoStream.TYPE_RTSP) || (!oldDevice && streamType == VideoStream.TYPE_HLS)) {
					streamIndex = i;
					break;
				}
			}
			if (streamIndex >= vod.getStreamCount()) {
				streamIndex = 0;
			}
			String url = vod.getStream(streamIndex).url;
			// The engine playing now is stopped before the flag below may switch to the other one.
			stop();
			// The platform player is chosen only on ARMv6 when the chosen stream resolves to RTSP
			// or HTTP; every other case uses Vitamio.
			if (oldDevice && (vod.getStream(streamIndex).resolveStreamType() == VideoStream.TYPE_RTSP
					|| vod.getStream(streamIndex).resolveStreamType() == VideoStream.TYPE_HTTP)) {
				this.setUseVitamioPlayer(false);
				engineIndex = 0;
				Logger.info(TAG, "Use plugin to play: FALSE");

			} else {
				this.setUseVitamioPlayer(true);
				engineIndex = 1;
				Logger.info(TAG, "Use plugin to play: TRUE");
			}
			Logger.info(TAG, "switchUrl - onWifi: " + onWifi + ", HDMode: " + hdMode + ", low-end device: " + oldDevice + ", vitamio: "
					+ this.useVitamio + ", chosen stream: " + vod.getStream(streamIndex).toString());

			// A null URL becomes an empty string so reload and playMedia receive a non-null value;
			// surrounding spaces are trimmed.
			url = url == null ? "" : url.trim();

			Logger.verbose(TAG, "setMediaUrl to: " + url);
			// reload reads mediaUrl, so it must be stored before that call.
			mediaUrl = url;
			reload();
		} else {
			Logger.error(TAG, "No streams found for video \"" + vod.title + "\"");
		}

	}

	/**
	 * URL of the current stream. switchStream and selectStream write it; reload reads it.
	 */
	String mediaUrl;

	/**
	 * Platform-engine info handler. It only logs the event kind and returns false, so the event is
	 * not reported as handled.
	 */
	private boolean handleInfo(int what, int extra) {

		switch (what) {
		case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
			Logger.verbose(TAG, "onInfo() - Video lagging");
			break;
		case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
			Logger.verbose(TAG, "onInfo() - Video not seektable");
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			Logger.verbose(TAG, "onInfo() - buffer start");
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			Logger.verbose(TAG, "onInfo() - buffer end");
			break;
		default:
			Logger.verbose(TAG, "onInfo() - type: " + what + ", extra: " + extra);
			break;
		}
		return false;
	}

	/**
	 * Shared error handler: logs both codes and shows a generic message in the overlay. Returning
	 * false tells the platform MediaPlayer the error was not handled, which makes it call
	 * onCompletion.
	 */
	private boolean handleError(int what, int extra) {
		Logger.verbose(TAG, "onError() - error type: " + what + ", extra code: " + extra);
		controller.showError(getResources().getString(R.string.error_occurred));
		return false;
	}

	/**
	 * Adds a new PlayerSurfaceView, centered at wrap-content size; adjustSurfaceSize or
	 * setScaleMode resize it later.
	 */
	private void createSurface() {
		surfaceView = new PlayerSurfaceView(this, context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(surfaceView, params);
	}

	/**
	 * The layout is inflated once and kept in controllerView, but the view is added on every call.
	 * Any caller other than a constructor must remove it first, because adding a view that already
	 * has a parent throws IllegalStateException.
	 */
	private void inflateController() {
		if (controllerView == null) {
			controllerView = LayoutInflater.from(context).inflate(R.layout.widget_video_controller, null);
			controller = (RMediaController) controllerView.findViewById(R.id.videoControls);
			controller.setContext(context);
			controller.setPlayerView(this);
			controller.setView(controllerView);

			controller.showControls(false);
			Logger.verbose(TAG, "widget_video_controller inflated!" + ", mMediaController: " + controller.toString() + ", visible: "
					+ controller.getVisibility());
		}
		addView(controllerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Starts the active engine, resizes the surface and marks playing. Any exception is logged and
	 * leaves playing false. handlePrepared calls it, and so does updateVideoSize when the engine
	 * is prepared but not yet playing.
	 */
	private void startPlayback()

	{
		Logger.verbose(TAG, "startVideoPlayback");

		try {
			if (useVitamio) {
				Logger.verbose(TAG, "setFixedSize to " + videoWidth + "x" + videoHeight);
				// Under Vitamio the surface buffer is fixed to the video's pixel size before
				// starting.
				surfaceView.getHolder().setFixedSize(videoWidth, videoHeight);
				videoView.start();
			} else {
				mediaPlayer.start();
			}
			Logger.verbose(TAG, "aabbbbb");
			adjustSurfaceSize();

			playing = true;
		} catch (Exception e) {

			Logger.verbose("TAG", "EEEEEE " + e.getMessage());
		}

	}

	/**
	 * Stops and releases the platform player, then nulls it so later null checks skip it; the
	 * Vitamio VideoView stays in place. Failures are logged, not thrown.
	 */
	final void releasePlayers() {
		try {
			stopMediaPlayer();

			if (videoView != null) {
				Logger.verbose(TAG, "mmVideoView released!");
			}

			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
				Logger.verbose(TAG, "mMediaPlayer released!");
			}
		} catch (Exception e) {
			Logger.error(TAG, "cannot release player: " + e.getMessage());
		}
	}

	/**
	 * Clears the size and playback flags before a new source. videoWidth is derived from the
	 * zeroed height, so both dimensions end at 0 and aspectRatio returns to 16/9.
	 */
	final void resetState() {
		videoHeight = 0;
		aspectRatio = 16 / 9f;
		videoWidth = Math.round(videoHeight * aspectRatio);
		prepared = false;
		sizeKnown = false;
		buffering = false;
		playing = false;
		startPending = false;
		ready = false;
	}

	/**
	 * Rebuilds the view tree for a new source: drops the old surface, stops any engine, then adds
	 * a fresh surface and re-adds the controller overlay.
	 */
	public void reload() {
		playPending = false;

		// reset everything
		if (surfaceView != null) {
			removeView(surfaceView);
			surfaceView = null;
		}
		if (videoView != null || mediaPlayer != null) {
			// stop() releases and nulls the platform player, so playMedia must build a new one.
			stop();
		}

		// create a new surface
		removeView(controllerView);
		createSurface();
		inflateController();

		// then start
		if (playPending) {
			playMedia(mediaUrl);
		} else {
			startPending = true;
		}
	}

	/**
	 * Normalizes the reported percentage and tracks whether the engine is buffering. Under Vitamio
	 * anything above 20 counts as 100, and a second 99 in a row also becomes 100. Example with
	 * Vitamio: 15 sets buffering; a later 25 becomes 100, clears buffering and, since buffering
	 * was set, syncs the play state and shows the controls.
	 */
	public void updateBuffering(int percent) {
		if (percent >= 99) {
			if (bufferPercent >= 99) {
				percent = 100;
			}
		}

		if (useVitamio) {
			if (percent > 20) {
				percent = 100;
			}
		}
		if (percent != bufferPercent) {
			Logger.verbose(TAG, "onBufferingUpdate(): " + percent + "%");
			bufferPercent = percent;
		}

		if (percent >= 100) {
			if (buffering) {
				// Reads the active engine directly, so that engine's player must exist here.
				boolean playing = useVitamio ? videoView.isPlaying() : mediaPlayer.isPlaying();
				controller.setPlaying(playing);
				controller.showControls(true);
			}
			buffering = false;
		} else {
			buffering = true;
		}
	}

	/**
	 * After a seek the controls are shown and buffering is marked, so the next update that reaches
	 * 100 refreshes the overlay.
	 */
	public void handleSeekComplete() {

		Logger.verbose(TAG, "onSeekComplete()");

		controller.setControlsShown(true, false);
		buffering = true;

	}

	public void handleCompletion() {
		Logger.verbose(TAG, "onCompletion()");

	}

	/**
	 * Marks prepared and takes the video size only when both dimensions are nonzero. Under Vitamio
	 * the size comes from the VideoView's view size; under the platform player it is the decoded
	 * size. It then starts playback and finally sets ready, which getDuration waits for.
	 */
	public void handlePrepared() {
		Logger.verbose(TAG, "onPrepared()");

		prepared = true;
		int w = 0, h = 0;
		if (useVitamio) {
			w = videoView.getWidth();
			h = videoView.getHeight();

		} else {
			w = mediaPlayer.getVideoWidth();
			h = mediaPlayer.getVideoHeight();
		}

		if (w != 0 && h != 0) {
			videoWidth = w;
			videoHeight = h;
			aspectRatio = videoWidth / (float) videoHeight;
		}

		startPlayback();
		ready = true;

	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Returns false instead of failing when the active engine's player is null, for example before
	 * playMedia.
	 */
	public boolean isPlaying() {
		boolean isPlaying = false;
		if (useVitamio) {
			if (videoView != null) {
				isPlaying = videoView.isPlaying();
			}
		} else if (mediaPlayer != null) {
			isPlaying = mediaPlayer.isPlaying();
		}
		return isPlaying;
	}

	/**
	 * Maps a quality level to a stream index: 0 gives the last stream, 1 the middle one, and 2 or
	 * more the first. With 5 streams, 0 gives 4, 1 gives 2 and 2 gives 0. A negative result, when
	 * there are no streams, is clamped to 0. The stream reloads only when the index changes, but
	 * the overlay's quality is always updated.
	 */
	public void switchQuality(int quality) {
		int n = 0;
		if (quality >= 2) {
			n = 0;
		} else {
			n = quality == 0 ? vod.getStreamCount() - 1 : ((vod.getStreamCount() - 1) / 2);
		}
		n = n >= 0 ? n : 0;
		Logger.debug(TAG, "switchQuality to: " + quality + ", total stream: " + vod.getStreamCount() + ", selected stream: " + n);
		if (streamIndex != n) {
			selectStream(n);
		}
		controller.setQuality(quality);
	}

	/**
	 * Switches the existing engine to stream i without rebuilding the surface. The engine's player
	 * must already exist; failures, including a null player, are only logged.
	 */
	public void selectStream(int i) {
		streamIndex = i;
		VideoStream vs = vod.getStream(streamIndex);
		Logger.verbose(TAG, "Select index: " + streamIndex);
		mediaUrl = vs.url;
		resetState();

		try {
			if (useVitamio) {
				// Vitamio keeps its VideoView: playback is stopped, the new path is set and it is
				// started again.
				videoView.stopPlayback();
				videoView.refreshDrawableState();
				videoUri = Uri.parse(mediaUrl);
				videoView.setVideoPath(mediaUrl);
				controller.setControlsShown(true, false);
				controller.setLoading(true);
				videoView.start();
			} else {

				// stop and reset return the platform player to its idle state, the only state in
				// which setDataSource is accepted. prepareAsync then ends in handlePrepared.
				mediaPlayer.stop();
				mediaPlayer.reset();
				mediaPlayer.setDataSource(mediaUrl);
				controller.setControlsShown(true, false);
				controller.setLoading(true);
				mediaPlayer.prepareAsync();
			}
		} catch (Exception e) {
			Logger.errorWithCause(TAG, "error: " + e.getMessage(), e);
		}
	}

	/**
	 * vod must be assigned before switchStream, which reads it.
	 */
	public void setMedia(VOD v, boolean live) {
		// Live mode and the title go to the overlay before switchStream starts loading.
		liveMode = live;
		controller.setLiveMode(liveMode);
		controller.setTitle(v.title);
		vod = v;

		Logger.info(TAG, "setMediaUrl, stream count: " + v.getStreamCount());
		for (int i = 0; i < v.getStreamCount(); i++) {
			Logger.debug(TAG, "stream " + i + ": " + v.getStream(i).toString());
		}
		switchStream(hdMode);
	}

	/**
	 * Builds the active engine for url. Vitamio uses the VideoView with id buffer in this view's
	 * tree and registers this view as its listener. The platform path creates a MediaPlayer that
	 * draws on the current surface. Both paths leave the overlay in loading state, and any
	 * exception is logged.
	 */
	public void playMedia(String url) {
		Logger.verbose(TAG, "playMedia: " + url);
		resetState();
		try {
			if (useVitamio) {
				videoView = new VideoView(context);
				videoView = (VideoView) findViewById(R.id.buffer);
				videoView.setKeepScreenOn(true);
				videoView.requestFocus();
				videoUri = Uri.parse(url);
				videoView.setVideoPath(url);
				mediaController = new MediaController(context);
				videoView.setMediaController(mediaController);
				videoView.setOnInfoListener(this);
				videoView.setOnBufferingUpdateListener(this);
				videoView.setOnSeekCompleteListener(this);
				videoView.setOnCompletionListener(this);
				videoView.setOnErrorListener(this);

				controller.setControlsShown(false, false);
				controller.setLoading(true);
				controller.setPlaying(true);

				// Under Vitamio, prepared events go through VitamioPreparedListener rather than
				// this view.
				videoView.setOnPreparedListener(new VitamioPreparedListener(this));

			} else {

				mediaPlayer = new MediaPlayer();

				mediaPlayer.setDataSource(url);
				// Needs the surfaceView that reload created; a null one throws and the exception
				// is logged.
				mediaPlayer.setDisplay(surfaceView.getHolder());
				mediaPlayer.setScreenOnWhilePlaying(true);
				// A partial wake lock keeps the CPU running during playback; it requires the
				// WAKE_LOCK permission.
				mediaPlayer.setWakeMode(context.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
				mediaPlayer.setOnBufferingUpdateListener(this);
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer.setOnVideoSizeChangedListener(this);
				mediaPlayer.setOnSeekCompleteListener(this);
				mediaPlayer.setOnErrorListener(this);
				mediaPlayer.setOnInfoListener(this);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

				controller.setControlsShown(true, false);
				controller.setLoading(true);
				// Preparation finishes in onPrepared, which calls handlePrepared to start
				// playback.
				mediaPlayer.prepareAsync();
			}
		} catch (Exception e) {
			Logger.errorWithCause(TAG, "errorbatda: " + e.getMessage(), e);

		}

	}

	/**
	 * Platform listener methods; each forwards to the shared handler that the Vitamio callbacks
	 * below also use.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		handlePrepared();
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		updateVideoSize(width, height);
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		handleSeekComplete();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		handleCompletion();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		updateBuffering(percent);
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return handleInfo(what, extra);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return handleError(what, extra);
	}

	private BasePlayerActivity activity;

	public void setActivity(BasePlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * Stops only the platform player and leaves the Vitamio VideoView untouched.
	 */
	public void stopMediaPlayer() {
		if (!useVitamio) {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
			}
		}
	}

	/**
	 * With the platform player, stop plus release frees it; playMedia makes a new one.
	 */
	public void stop() {
		// Under Vitamio the VideoView is kept and only stopped, so selectStream can give it a new
		// path later.
		if (useVitamio) {
			if (videoView != null) {
				videoView.stopPlayback();
				videoView.refreshDrawableState();
			}
		} else {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}

	}

	/**
	 * pause and play act on whichever engine is active and do nothing when its player is null.
	 */
	public void pause() {
		if (useVitamio) {
			if (videoView != null) {
				videoView.pause();

			}
		} else {
			if (mediaPlayer != null) {
				mediaPlayer.pause();

			}
		}

	}

	public void play() {
		if (useVitamio) {
			if (videoView != null) {
				videoView.start();

			}
		} else {
			if (mediaPlayer != null) {
				mediaPlayer.start();

			}
		}

	}

	/**
	 * Position in milliseconds. Only the platform player seeks; under Vitamio the call only logs.
	 */
	public void seekTo(int i) {
		if (!useVitamio) {
			if (mediaPlayer != null) {
				mediaPlayer.seekTo(i);
			}
		}
		Logger.verbose("TAG TIME", "timems" + i);
	}

	public String getMediaUrl() {
		return mediaUrl;
	}

	public void setUseVitamioPlayer(boolean useVitamioPlayer) {
		this.useVitamio = useVitamioPlayer;
	}

	/**
	 * Label for the engine: S/W for Vitamio, H/W for the platform player.
	 */
	public String getCurrentEngine() {
		return useVitamio ? "S/W" : "H/W";
	}

	/**
	 * No null check here: the active engine's player must exist.
	 */
	public int getCurrentPosition() {
		return (int) (useVitamio ? videoView.getCurrentPosition() : mediaPlayer.getCurrentPosition());
	}

	/**
	 * Returns 0 until handlePrepared sets ready, and also when the player is null or throws.
	 * Otherwise it returns the engine's duration in milliseconds, cast to int.
	 */
	public int getDuration() {
		long duration = 0;
		try {
			if (ready) {
				if (useVitamio) {
					if (videoView != null) {
						Logger.verbose("TAG", "DURATION" + duration);
						duration = videoView.getDuration();
					}
				} else {
					if (mediaPlayer != null) {
						duration = mediaPlayer.getDuration();
					}
				}
			}
		} catch (Exception e) {
			Logger.verbose("TAG", "GET MESSAGE" + e.getMessage());
		}
		return (int) duration;
	}

	/**
	 * Vitamio info handler. It pauses while the stream buffers and resumes at buffering end;
	 * returning true marks the event handled.
	 */
	@Override
	public boolean onInfo(io.vov.vitamio.MediaPlayer mp, int what, int extra) {
		switch (what) {
		case io.vov.vitamio.MediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (videoView.isPlaying()) {
				videoView.pause();

			}
			break;
		case io.vov.vitamio.MediaPlayer.MEDIA_INFO_BUFFERING_END:
			videoView.start();

			break;
		}
		return true;
	}

	/**
	 * Flips the lock that onKeyDown checks.
	 */
	public void toggleLock() {
		locked = !locked;
	}

	public boolean isLocked() {
		return locked;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			if (isLocked()) {
				// Back and home are swallowed while the lock is on
				return true;
			}
		}
		// Other keys, and back or home while unlocked, get the default handling.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Vitamio listener methods, forwarding to the same shared handlers as the platform ones.
	 */
	@Override
	public void onCompletion(io.vov.vitamio.MediaPlayer mp) {
		handleCompletion();
	}

	@Override
	public void onPrepared(io.vov.vitamio.MediaPlayer mp) {
		handlePrepared();
	}

	@Override
	public void onVideoSizeChanged(io.vov.vitamio.MediaPlayer mp, int width, int height) {
		updateVideoSize(width, height);
	}

	@Override
	public void onSeekComplete(io.vov.vitamio.MediaPlayer mp) {
		handleSeekComplete();
	}

	@Override
	public void onBufferingUpdate(io.vov.vitamio.MediaPlayer mp, int percent) {
		updateBuffering(percent);
	}

	@Override
	public boolean onError(io.vov.vitamio.MediaPlayer mp, int what, int extra) {
		return handleError(what, extra);
	}

	/**
	 * Only under Vitamio: removes or restores the stock MediaController kept from playMedia.
	 * videoView must already be set.
	 */
	public void detachController() {
		if (useVitamio) {
			videoView.setMediaController(null);
		}
	}

	public void attachController() {
		if (useVitamio) {
			videoView.setMediaController(mediaController);
		}
	}
}
