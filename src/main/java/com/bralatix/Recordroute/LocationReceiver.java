/*
 * Filters Baidu location fixes for RoadRecordService. Only GPS and network fixes are used. Each
 * one is reported to the service's recordListener, and while the service is recording it is
 * appended to service.locations. A fix close to the last stored point is reported with false and
 * not stored.
 */
package com.bralatix.Recordroute;

import android.os.RemoteException;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public final class LocationReceiver implements BDLocationListener {
	private RoadRecordService service;

	public LocationReceiver(RoadRecordService recordService) {
		service = recordService;
	}

	@Override
	public final void onReceiveLocation(BDLocation bdLocation) {
		if (bdLocation != null) {
			// Fixes of any other type, and null fixes, are ignored: they are neither reported nor
			// stored.
			if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
				if (service.locations.size() > 0) {
					BDLocation locInfo = service.locations.get(service.locations.size() - 1);
					// A fix less than 10, as RoadRecordService.getDistance measures it, from the
					// last stored point is reported with false and then dropped, so standing still
					// adds no points. With an empty list, or a farther fix, control falls through
					// and the fix is reported with true.
					if (RoadRecordService.getDistance(bdLocation.getLatitude(), bdLocation.getLongitude(), locInfo.getLatitude(),
							locInfo.getLongitude()) < 10) {
						if (service.recordListener != null) {
							try {
								this.service.recordListener.onLocationChanged(bdLocation.getLatitude(), bdLocation.getLongitude(), bdLocation
										.getRadius(), bdLocation.getDirection(), false);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
						return;
					}
				}

				if (service.recordListener != null) {
					try {
						this.service.recordListener.onLocationChanged(bdLocation.getLatitude(), bdLocation.getLongitude(), bdLocation.getRadius(), bdLocation
								.getDirection(), true);
					} catch (RemoteException e) {
						// A failed callback is only logged; the fix is still stored below.
						e.printStackTrace();
					}
				}

				// Points are stored only in the recording state. Otherwise the list keeps its old
				// points until startRecord clears it, so the distance check above keeps comparing
				// against them.
				if (service.recordState == RoadRecordService.STATE_RECORDING) {
					service.locations.add(bdLocation);
				}
			}
		}
	}
}
