package com.bralatix.Recordroute;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bralatix.ble.IRecordCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Records a route: the location client's fixes go to LocationReceiver, which reports them to the
 * bound screen and keeps them while recording. Bound clients reach it through
 * RecordServiceCallback.
 */
public class RoadRecordService extends Service {
	public static final int STATE_STOPPED = 0;
	public static final int STATE_RECORDING = 1;

	int recordState = STATE_STOPPED;
	long startTime = 0;
	List<BDLocation> locations = new ArrayList<BDLocation>();
	LocationClient locationClient;
	IRecordCallback recordListener;
	private RecordServiceCallback binder;

	/** Distance in metres between two points. */
	static double getDistance(double lat1, double lng1, double lat2, double lng2) {
		return DistanceUtil.getDistance(new LatLng(lat1, lng1), new LatLng(lat2, lng2));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new RecordServiceCallback(this);
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(new LocationReceiver(this));
		locationClient.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		locationClient.stop();
		super.onDestroy();
	}
}
