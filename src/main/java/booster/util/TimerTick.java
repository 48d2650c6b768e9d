package booster.util;

/**
 * Posts the owner's task and, unless the owner is one-shot, schedules itself
 * again after the owner's interval.
 *
 * @see RepeatingTimer
 */
class TimerTick implements Runnable {

	final RepeatingTimer owner;

	TimerTick(RepeatingTimer owner) {
		this.owner = owner;
	}

	public void run() {
		// stop() clears running, so a tick that is already queued does nothing.
		if (owner.running) {
			owner.handler.post(owner.task);
			if (owner.oneShot) {
				// reset the timer flag
				owner.running = false;
			} else {
				// Posting after the task means the interval is measured from tick to tick.
				owner.handler.postDelayed(owner.tickRunnable, owner.interval);
			}
		}
	}
}
