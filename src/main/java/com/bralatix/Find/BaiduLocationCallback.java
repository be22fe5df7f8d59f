package com.bralatix.Find;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Keeps the fix (when there is one) and loads the events around it.
 */
final class BaiduLocationCallback implements BDLocationListener {
	private EventsListBaiduFragmentActivity activity;

	BaiduLocationCallback(EventsListBaiduFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		activity.locationHelper.locationClient.stop();
		if (location != null)
			EventsListBaiduFragmentActivity.updateLocation(activity, location);
		activity.loadEvents();
	}
}
