// Plain stand-in for Vitamio's MediaPlayer (io.vov.vitamio), written for this app from its callers;
// it is not the library's code. It holds only the listener interfaces and info codes; playback
// state lives in the stand-in widget.VideoView, which hands an instance of this class to listeners.
package io.vov.vitamio;

/**
 * Vitamio's player is built with a Context and can be started, queried and released; this one
 * takes no arguments and has none of those methods.
 */
public class MediaPlayer {
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(MediaPlayer mp, int width, int height);
	}

	public interface OnSeekCompleteListener {
		void onSeekComplete(MediaPlayer mp);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}
}
