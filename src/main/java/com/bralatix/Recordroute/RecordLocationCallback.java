/*
 * Receives location fixes on the recording screen and builds a MyLocationData from each one to
 * move the map's location marker. While recording, it appends the fix to trackPoints and sends
 * empty message 1 to the activity's handler. It also recenters the map when the recording flag is
 * set.
 */
package com.bralatix.Recordroute;

import android.os.RemoteException;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.ble.BleLocationCallback;

final class RecordLocationCallback extends BleLocationCallback {
	private RecordActivity activity;
	
	RecordLocationCallback(RecordActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onLocationChanged(double latitude, double longitude, float accuracy, float speed,
			boolean showToast) throws RemoteException {

		LatLng loc = new LatLng(latitude, longitude);
		activity.locationData = new MyLocationData.Builder()
	        .accuracy(accuracy)
	        .direction(speed)
	        .latitude(loc.latitude)
	        .longitude(loc.longitude)
	        .build();
		activity.baiduMap.setMyLocationData(activity.locationData);
		
		// A point is added to the track only when the service reports record state 1 and showToast
		// is true; every other fix only moves the marker.
		if(activity.recordService.getRecordState() == 1 && showToast){
			activity.trackPoints.add(loc);
			activity.handler.sendEmptyMessage(1);
		}
		
		// The map recenters on the first fix after the recording flag is set; resetRecording clears it.
		if (activity.recording) {
			RecordActivity.resetRecording(activity);
	        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(loc);
	        activity.baiduMap.animateMapStatus(u);
        }
	}
	
}
