/*
 * Handles each location fix for ActivateActivity and spends one unit of the activity's retryLimit
 * per callback. Once that budget runs out, it stops the location client, hides the dialog and
 * shows a failure tip. Otherwise, a fix that has an address string is written into the activity's
 * activateRequest, and the address is posted to the activity's handler.
 */
package com.bralatix.MyCars;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

/**
 * 获取并解析地理位置信息
 * 
 */
public final class ActivateLocationListener implements BDLocationListener {

	private ActivateActivity activity;

	public ActivateLocationListener(ActivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// The count drops before the check, so a starting limit of 3 lets three callbacks through
		// (2, 1, 0), and the fourth, at -1, gives up.
		activity.retryLimit--;
		if (activity.retryLimit < 0) {
			CommonUtils.dismissDialog();
			activity.handler.sendEmptyMessage(5);
			activity.locationClient.stop();
			activity.dialogMessage = activity
					.getString(R.string.mycar_activate_location_faile);
			ActivateActivity.showTipDialog(activity);
		} else {
			if (location != null) {
				double latitude = location.getLatitude();
				double longitude = location.getLongitude();
				LatLng baiduLatlng = new LatLng(latitude, longitude);
				// Only the coordinates returned by CoordinateHelper.reflectAcrossGps are stored on
				// the request, not the raw values from the fix.
				LatLng gpsLatlng = CoordinateHelper
						.reflectAcrossGps(baiduLatlng);
				// A fix without an address string is ignored and the client keeps running, so
				// later callbacks go on using up the retry budget.
				if (location.getAddrStr() != null) {
					String address = "" + location.getAddrStr();
					activity.activateRequest.setActiveLatitude(gpsLatlng.latitude);
					activity.activateRequest.setActiveLongitude(gpsLatlng.longitude);
					activity.activateRequest.setActiveAddress(address);
					// Message 3 carries the address text, and message 5 is sent on both the
					// success path and the give-up path.
					activity.handler.obtainMessage(3, address).sendToTarget();
					CommonUtils.dismissDialog();
					activity.handler.sendEmptyMessage(5);
					activity.locationClient.stop();
				}
			}
		}
	}

}
