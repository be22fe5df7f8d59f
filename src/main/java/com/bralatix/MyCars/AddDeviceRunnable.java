/*
 * Adds a scanned BLE device to the search list, built from a LeScanCallbackImpl with the device
 * and its RSSI. Devices without a name are dropped. A device is added only if no listed entry has
 * the same name, and then the adapter is told to redraw.
 */
package com.bralatix.MyCars;

import android.bluetooth.BluetoothDevice;

import java.util.Iterator;

final class AddDeviceRunnable implements Runnable {
	private LeScanCallbackImpl outer;
	private BluetoothDevice device;
	private int rssi;

	AddDeviceRunnable(LeScanCallbackImpl paramLeScanCallbackImpl, BluetoothDevice paramBluetoothDevice,
			int paramInt) {
		outer = paramLeScanCallbackImpl;
		device = paramBluetoothDevice;
		rssi = paramInt;
	}

	@Override
	public final void run() {
		if (this.device.getName() != null) {
			// Only add devices whose name is not listed yet
			boolean bool = true;
			Iterator localIterator = outer.activity.devices.iterator(); 
			while (localIterator.hasNext()) {
				// Matching is by name, not address, so two devices sharing a name show as one
				// entry with the first RSSI seen.
				if (((ScanResult) localIterator.next()).device
						.getName().equals(this.device.getName())) {
					bool = false;
					break;
				}
			}
			if (bool) {
				ScanResult localScanResult = new ScanResult((byte) 0);
				localScanResult.device = this.device;
				localScanResult.rssi = this.rssi;
				outer.activity.devices.add(localScanResult);
				outer.activity.deviceAdapter.notifyDataSetChanged();
				return;
			}
		}
	}
}
