/*
 * Sleeps for SplashScreen.DELAY_SECONDS seconds, then starts the main activity from the splash
 * screen. A failed or interrupted sleep is logged and the main activity is still started.
 */
package bravilin.mfilm.ui.activity;

import android.content.Intent;

import booster.log.Logger;

class SplashDelayThread extends Thread {
	final SplashScreen screen;

	SplashDelayThread(SplashScreen screen) {
		super();
		this.screen = screen;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(SplashScreen.DELAY_SECONDS * 1000L);
		} catch (Exception e) {
			Logger.error(SplashScreen.TAG, e.getMessage());
		}

		Intent intent = new Intent(screen, MainActivity.class);
		screen.startActivity(intent);

    }
}
