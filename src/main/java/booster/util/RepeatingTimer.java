/*
 * Schedules a task on a Handler every interval milliseconds, or once when oneShot is set.
 * TimerTick reposts itself while running stays true, and stop clears running and the pending
 * posts.
 */
package booster.util;

import android.os.Handler;

public class RepeatingTimer {
	boolean running = false;
	boolean oneShot = false;
	Handler handler;
	Runnable tickRunnable;
	Runnable task;
	int interval;

	public RepeatingTimer(Runnable task, int interval) {
		this.tickRunnable = new TimerTick(this);
		// The no-argument Handler uses the constructing thread's Looper.
		this.handler = new Handler();
		this.task = task;
		this.interval = interval;
	}

	public RepeatingTimer(Runnable task, int interval, boolean oneShot) {
		this(task, interval);
		this.oneShot = oneShot;
	}

	public void start() {
		if (!running && interval >= 1) {
			running = true;
			handler.postDelayed(tickRunnable, interval);
		}
	}

	public void stop() {
		if (running) {
			running = false;
			handler.removeCallbacks(task);
			handler.removeCallbacks(tickRunnable);
		}
	}

	public void restart() {
		stop();
		start();
	}
}
