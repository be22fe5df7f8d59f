/*
 * A Runnable posted by GsonRequest on a relogin code. It passes the request's context to
 * LoginRedirect.
 */
package com.bralatix.network;

import com.bralatix.util.LoginRedirect;

final class NetworkErrorTask implements Runnable {

	private GsonRequest mRequest;

	NetworkErrorTask(GsonRequest request) {
		mRequest = request;
	}
	
	@Override
	public final void run() {
		LoginRedirect.redirect(mRequest.context);

	}

}
