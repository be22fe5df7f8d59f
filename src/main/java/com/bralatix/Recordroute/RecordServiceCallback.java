/*
 * Service-side implementation of BleServiceProxy for RoadRecordService. It switches the recording
 * state, starts and stops the Baidu location client, keeps the start time, and copies the recorded
 * fixes out as LocationEntity objects. The listener registered here is the one LocationReceiver
 * reports fixes to, and LocationReceiver only stores fixes while the state set by startRecord
 * holds.
 */
package com.bralatix.Recordroute;

import android.os.SystemClock;

import com.baidu.location.BDLocation;
import com.bralatix.ble.BleServiceProxy;
import com.bralatix.ble.IRecordCallback;
import com.bralatix.javaBean.recordroute.LocationEntity;

import java.util.ArrayList;
import java.util.List;

final class RecordServiceCallback extends BleServiceProxy {
	private RoadRecordService service;

	RecordServiceCallback(RoadRecordService recordService) {
		service = recordService;
	}

	@Override
	public final void startRecord() {
		// Starting discards points from any earlier recording and takes a fresh start time; the
		// location client, stopped by an earlier stopRecord, starts again.
		service.recordState = RoadRecordService.STATE_RECORDING;
		service.locationClient.start();
		service.startTime = SystemClock.elapsedRealtime();
		service.locations.clear();
	}

	@Override
	public final long stopRecord() {
		service.recordState = RoadRecordService.STATE_STOPPED;
		// Stopping keeps the recorded locations, so getLocations still returns the finished track
		// after stopRecord; the return value is always 1.
		service.locationClient.stop();
		service.startTime = 0;
		return 1;
	}

	@Override
	public final int getRecordState() {
		return service.recordState;
	}

	@Override
	public final void setRecordListener(IRecordCallback onRecordListener) {
		service.recordListener = onRecordListener;
	}

	@Override
	public final List getLocations() {
		// A new list is built on each call, with one LocationEntity per stored fix in recording
		// order; an empty recording gives an empty list.
		List data = new ArrayList();
		for (BDLocation bdLocation : service.locations) {
			data.add(new LocationEntity(bdLocation.getLatitude(), bdLocation.getLongitude(), bdLocation.getRadius(),
					bdLocation.getDirection(), bdLocation.getAltitude(), bdLocation.getSpeed(), bdLocation.getTime()));
		}
		return data;
	}

	@Override
	public final long getStartTime() {
		// elapsedRealtime taken at startRecord, or 0 after stopRecord.
		return service.startTime;
	}
}
