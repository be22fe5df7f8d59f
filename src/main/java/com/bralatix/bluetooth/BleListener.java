/*
 * Callbacks for scan results, link loss and finished service discovery.
 */
package com.bralatix.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙扫描与连接状态的回调接口
 */

public interface BleListener {

	void onDeviceFound(BluetoothDevice newDevice);

	void onDisconnected();

	void onServicesUpdated();
}
