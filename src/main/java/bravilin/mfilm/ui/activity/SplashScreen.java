/*
 * Splash activity: it shows a centered app-name label built in code, makes an optional account
 * check, then starts a delay thread that moves on.
 */
package bravilin.mfilm.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import mobile.namviet.phimhay.R;

import bravilin.mfilm.AppClass;

/**
 * Launcher and push-notification target. It shows the app name, starts the account check that
 * MainActivity relies on, and opens MainActivity after DELAY_SECONDS. It is declared noHistory,
 * so Back from MainActivity leaves the app.
 */
public class SplashScreen extends Activity {
	static final String TAG = SplashScreen.class.getSimpleName();
	static final int DELAY_SECONDS = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView name = new TextView(this);
		name.setText(R.string.app_name);
		name.setGravity(Gravity.CENTER);
		setContentView(name);
		// This static flag on AppClass decides whether checkAccount is called here; the delay
		// thread is started right after that call returns.
		if (AppClass.checkAccountOnStart) {
			AppClass.checkAccount(this, 0);
		}
		new SplashDelayThread(this).start();
	}
}
