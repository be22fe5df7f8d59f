package com.bralatix.util;

import android.os.Bundle;
import android.os.Message;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Hands each fix of the shared location client to the screen's location handler as message 343,
 * with "latitude" and "longitude" in its data.
 */
final class LocationMessageListener implements BDLocationListener {
	private final MyApplication application;

	LocationMessageListener(MyApplication application) {
		this.application = application;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null || application.locationHandler == null)
			return;
		Message msg = application.locationHandler.obtainMessage(343);
		Bundle data = new Bundle();
		data.putDouble("latitude", location.getLatitude());
		data.putDouble("longitude", location.getLongitude());
		msg.setData(data);
		msg.sendToTarget();
	}
}
