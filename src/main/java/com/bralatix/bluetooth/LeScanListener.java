/*
 * Passes each scanned device to the registered listener while its weak reference is still alive;
 * signal strength and scan record are unused.
 */
package com.bralatix.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class LeScanListener implements BluetoothAdapter.LeScanCallback {

    private BleManager owner;

    LeScanListener(BleManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device.getName() != null) {
            device.getName();
        }
        if (owner.listenerRef != null && owner.listenerRef.get() != null) {
            owner.listenerRef.get().onDeviceFound(device);
        }
    }
}
