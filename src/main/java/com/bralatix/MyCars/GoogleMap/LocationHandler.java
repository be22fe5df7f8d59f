/*
 * Receives messages on the handler's thread. For what code 343 it reads latitude and longitude
 * from the message data and passes them to NearbyActivityWithGoogle.updateMyLocation.
 */
package com.bralatix.MyCars.GoogleMap;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 获取到位置后的信息
 */
final class LocationHandler extends Handler{
	private NearbyActivityWithGoogle activity;

	LocationHandler(NearbyActivityWithGoogle nearbyActivityWithGoogle) {
		activity = nearbyActivityWithGoogle;
	}

	@Override
	public final void handleMessage(final Message message00) {
		switch (message00.what) {
		case 343:
				Bundle bundle = message00.getData();
				//获取定位成功
				if (bundle != null) {
					double latitude = bundle.getDouble("latitude");
					double longitude = bundle.getDouble("longitude");
					NearbyActivityWithGoogle.updateMyLocation(activity, latitude, longitude);
				}

			break;
		}
		super.handleMessage(message00);
	}
}
