/*
 * Worker that polls each second until the BLE link leaves the connecting state, Bluetooth is
 * turned off or the activity's connected flag clears. A connected link then leads to queryCarInfo,
 * and anything else posts message 5 to the handler.
 */
package com.bralatix.MyCars;

import com.bralatix.bluetooth.BleManager;

final class WaitForConnectRunnable implements Runnable {
	private SearchDevicesActivity activity;

	WaitForConnectRunnable(SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	@Override
	public final void run() {
		while ((!activity.connection.isConnected())
				&& (!activity.connection.isDisconnected())
				&& (activity.connected)
				&& (BleManager.getBluetoothAdapter().isEnabled())
				&& (activity.connection.isConnecting()))
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException localInterruptedException1) {
				localInterruptedException1.printStackTrace();
			}
		if (activity.connection.isConnected()) {
			SearchDevicesActivity.queryCarInfo(activity);
			return;
		}
		activity.handler.sendEmptyMessage(5);
	}
}
