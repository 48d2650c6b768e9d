// Plain stand-in for Vitamio's widget.VideoView (io.vov.vitamio.widget), written for this app from
// its caller RPlayerView; it is not the library's code. It decodes nothing.
package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

/**
 * Keeps the path, reports it prepared on the main thread, and plays and pauses: the position is the
 * time spent playing since the path was set. The duration is unknown (0).
 */
public class VideoView extends SurfaceView {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final MediaPlayer player = new MediaPlayer();
	private String path;
	private boolean playing;
	private long position;
	private long playingSince;
	private MediaPlayer.OnPreparedListener onPreparedListener;

	/** Reads the listener when it runs, so a listener set after setVideoPath is still told. */
	private final Runnable prepared = new Runnable() {
		@Override
		public void run() {
			if (onPreparedListener != null) onPreparedListener.onPrepared(player);
		}
	};

	public VideoView(Context context) {
		super(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVideoPath(String path) {
		stopPlayback();
		this.path = path;
		handler.post(prepared);
	}

	/** The stand-in draws no controller of its own. */
	public void setMediaController(MediaController controller) {
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		onPreparedListener = l;
	}

	/** The stand-in never completes, buffers, reports info, seeks or fails: these listeners are never told. */
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
	}

	public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
	}

	public void start() {
		// Vitamio's view, started before the player is prepared, waits for the prepared state;
		// here the clock starts at once, so time before the prepared report counts as played.
		if (path == null || playing) return;
		playing = true;
		playingSince = SystemClock.uptimeMillis();
	}

	public void pause() {
		if (!playing) return;
		position = getCurrentPosition();
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	/** Stops, forgets the path and drops a prepared report not yet delivered. */
	public void stopPlayback() {
		handler.removeCallbacks(prepared);
		playing = false;
		position = 0;
		path = null;
	}

	public long getCurrentPosition() {
		return playing ? position + SystemClock.uptimeMillis() - playingSince : position;
	}

	public long getDuration() {
		// Vitamio's view gives the media's length once prepared; here it stays 0 even while
		// playing.
		return 0;
	}
}
