/*
 * Timer task that closes the shared loading dialog when its delay ends.
 */
package com.bralatix.util;

import java.util.TimerTask;

public final class LoadingDismissTask extends TimerTask {

	@Override
	public final void run() {
		CommonUtils.dismissDialog();
	}

}
