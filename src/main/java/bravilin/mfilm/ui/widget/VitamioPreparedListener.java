/*
 * Adapter that passes Vitamio's onPrepared callback to RPlayerView.handlePrepared, ignoring which
 * MediaPlayer fired it.
 */
package bravilin.mfilm.ui.widget;

import io.vov.vitamio.MediaPlayer;

/**
 * Hands Vitamio's prepared event on to the player view.
 */
class VitamioPreparedListener implements MediaPlayer.OnPreparedListener {
	final RPlayerView player;

	VitamioPreparedListener(RPlayerView player) {
		this.player = player;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		player.handlePrepared();
	}
}
