/*
 * Callback that receives the device chosen in DevicePickerDialog or picked for the user by it.
 */
package com.bralatix.ui.dialog;

import android.bluetooth.BluetoothDevice;

/**
 * 设备选择之后的回调， 请参见{@link DevicePickerDialog}
 */
public interface DeviceSelectListener {

    void onDeviceSelected(BluetoothDevice device);
}
