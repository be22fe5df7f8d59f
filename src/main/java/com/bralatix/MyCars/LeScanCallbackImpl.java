/*
 * Posts each device found, with its signal strength, to the UI thread, where AddDeviceRunnable
 * adds it to the list; the scan record is not used.
 */
package com.bralatix.MyCars;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * 扫描到蓝牙设备后在主线程加入设备列表
 */
final class LeScanCallbackImpl implements BluetoothAdapter.LeScanCallback {
    SearchDevicesActivity activity;

    LeScanCallbackImpl(SearchDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        activity.runOnUiThread(new AddDeviceRunnable(this, device, rssi));
    }
}
