/*
 * Forwards a device picked through the DeviceSelectListener callback to the fragment's handler as
 * message 2 with the device attached, leaving the handling to that handler.
 */
package com.bralatix.activity.SCVActivity;

import android.bluetooth.BluetoothDevice;
import android.os.Message;

import com.bralatix.ui.dialog.DeviceSelectListener;

final class DeviceConnectListener implements DeviceSelectListener {

	private SCVMainFragment fragment;
	
	DeviceConnectListener(SCVMainFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onDeviceSelected(BluetoothDevice device) {
		Message message = fragment.handler.obtainMessage(2,device);
		fragment.handler.sendMessage(message);
	}

}
