/*
 * Returned by ShareService.onBind so that a bound client can reach the service instance through
 * getService.
 */
package com.bralatix.Share.BackStageShare;

import android.os.Binder;

public final class ShareBinder extends Binder {

	private ShareService service;

	public ShareBinder(ShareService service) {
		super();
		this.service = service;
	}

	public final ShareService getService() {
		return service;
	}
}
