/*
 * The first loop gives up after 50 sleeps of 100 ms, about five seconds, or at once when
 * jumpRequested is set; interrupted sleeps are not counted. The second loop has no limit and waits
 * for adLoaded and inForeground before message 14 asks LoadHandler to open the main activity.
 */
package com.bralatix.login;

/** wait until all data is loaded, or retry times reaches the limited value(50) **/
final class LoadWaitTask implements Runnable {
	
	private LoadActivity activity;

	LoadWaitTask(LoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int retryTimes = 0;
		while (!activity.advDone || !activity.userInfoDone || !activity.carsDone || !activity.flagDone) {
			if (retryTimes < 50 && !activity.jumpRequested) {
				try {
					Thread.sleep(100);
					retryTimes++;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				break;
			}
		}
		while (!activity.adLoaded || !activity.inForeground) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.handler.sendEmptyMessage(14);
	}
}
