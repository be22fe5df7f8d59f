/*
 * Callback for the nearby-data request. A JSON result goes to onNearbyLoaded with the retry flag
 * given at construction, and a Throwable goes to onNearbyFailed only while the activity is not
 * stopped.
 */
package com.bralatix.MyCars.GoogleMap;

import org.json.JSONObject;

/**
 * 附近数据请求的回调
 */
final class NearbyResponseHandler extends com.a.a.a.g {
	private NearbyActivityWithGoogle activity;
	private boolean retry;

	NearbyResponseHandler(NearbyActivityWithGoogle nearbyActivityWithGoogle,
			boolean bool) {
		activity = nearbyActivityWithGoogle;
		retry = bool;
	}

	@Override
	public final void a(final JSONObject arg0) {

		activity.onNearbyLoaded(arg0, retry);
	}

	@Override
	public final void a(final Throwable throwable) {

		if (!activity.stopped) {
			activity.onNearbyFailed(retry);
		}
	}
}
