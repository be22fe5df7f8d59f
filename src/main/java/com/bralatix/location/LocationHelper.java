package com.bralatix.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Asks the Baidu location client for one fix in Baidu coordinates and hands it to the callback.
 */
public class LocationHelper {

	public LocationClient locationClient;

	public LocationHelper(Context context) {
		locationClient = new LocationClient(context.getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		locationClient.setLocOption(option);
	}

	public void setCallback(BDLocationListener callback) {
		locationClient.registerLocationListener(callback);
	}

	public void requestLocation() {
		locationClient.start();
		locationClient.requestLocation();
	}
}
