/*
 * Posted 20 seconds after a password is confirmed; clearing scanRequested ends the connection wait
 * in SendPasswordRunnable if it is still running.
 */
package com.bralatix.MyCars;

final class PasswordTimeoutRunnable implements Runnable {
	private PasswordConfirmClickListener outer;

	PasswordTimeoutRunnable(PasswordConfirmClickListener paramPasswordConfirmClickListener) {
		outer = paramPasswordConfirmClickListener;
	}

	@Override
	public final void run() {
		outer.activity.scanRequested = false;
	}
}
