package com.bralatix.MyCars;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Callback for Bluetooth Low Energy device scanning results.
 * Called each time a device is discovered during a BLE scan.
 * When the discovered device matches the expected car's
 * Bluetooth name, stops the scan and triggers the connection phase.
 */
final class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {
    /** Reference to the parent CarConnectionActivity */
    private CarConnectionActivity host;

    /**
     * Constructs the callback with a reference to the host Activity.
     *
     * @param host the CarConnectionActivity that owns this callback
     */
    DeviceScanCallback(CarConnectionActivity host) {
        this.host = host;
    }

    /**
     * Called when a BLE device is discovered during scanning.
     * Checks if the device name matches the current car's Bluetooth
     * name. If so, stops the scan, cancels the timeout, and notifies
     * the UI handler with the device found message.
     *
     * @param device     the discovered BLE device
     * @param rssi       the signal strength in dBm
     * @param scanRecord the raw advertisement data bytes
     */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device != null) {
            // Only an exact, case-sensitive match with the car's Bluetooth name counts. Devices
            // without a name are skipped.
            if (device.getName() != null && device.getName().equals(host.car.getBleName())) {
                // Scanning and the timeout are stopped before foundDevice is set and what 10 is
                // posted. StatusMessageHandler then connects to this device.
                CarConnectionActivity.stopScan(host);
                CarConnectionActivity.clearScanInProgress(host);
                host.foundDevice = device;
                host.uiHandler.sendEmptyMessage(10);
            }
        }
    }
}
