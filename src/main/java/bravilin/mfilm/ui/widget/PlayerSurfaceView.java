/*
 * Surface for RPlayerView that records whether the surface exists in the player's playPending
 * flag, and starts the media if a start was requested earlier.
 */
package bravilin.mfilm.ui.widget;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The surface RPlayerView plays into. reload() leaves playback pending; it starts once the surface
 * exists.
 */
class PlayerSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	final RPlayerView player;

	PlayerSurfaceView(RPlayerView player, Context context) {
		super(context);
		this.player = player;
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		player.playPending = true;
		// If startPending was set before the surface existed, a play request is waiting, so it now
		// plays player.mediaUrl.
		if (player.startPending) {
			player.playMedia(player.mediaUrl);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		player.playPending = false;
	}
}
