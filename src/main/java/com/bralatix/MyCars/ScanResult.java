/*
 * Holder pairing a found BluetoothDevice with its signal strength.
 */
package com.bralatix.MyCars;

import android.bluetooth.BluetoothDevice;

final class ScanResult {
	public BluetoothDevice device;
	public int rssi;

	private ScanResult() {
	}

	ScanResult(byte b) {
		this();
	}
}
