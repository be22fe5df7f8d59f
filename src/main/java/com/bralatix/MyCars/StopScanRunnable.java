/*
 * Clears the activity's scanRequested flag, which ends the connection wait in
 * ConnectDeviceRunnable and SendPasswordRunnable.
 */
package com.bralatix.MyCars;

final class StopScanRunnable implements Runnable {
	private SearchDevicesActivity activity;

	StopScanRunnable(SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	@Override
	public final void run() {
		activity.scanRequested = false;
	}
}
