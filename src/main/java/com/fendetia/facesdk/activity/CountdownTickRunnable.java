/*
 * Performs one countdown tick on the detect activity's UI thread, updating the regist view from
 * countdownSeconds.
 */
package com.fendetia.facesdk.activity;

final class CountdownTickRunnable implements Runnable {

	private CountdownTimerTask task;

	CountdownTickRunnable(CountdownTimerTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// At zero or below, the view gets timeLessThan0 and the timer task is cancelled, and the
		// counter is still decremented. Example: at 1 the view shows 1 and the counter drops to 0,
		// so the next tick ends the countdown.
		if (task.detectActivity.countdownSeconds <= 0) {
			task.detectActivity.registView.timeLessThan0();
			task.detectActivity.countdownTask.cancel();
		} else {
			task.detectActivity.registView
					.timeMoreThan0(task.detectActivity.countdownSeconds);
		}
		task.detectActivity.countdownSeconds--;

	}

}
