/*
 * Dispatches Bluetooth results for V5TurnZeroCaliActivity by message code. Code 2 refreshes the
 * angle display when the packet carries extra data, codes 3 and 4 show receive-failure and
 * connect-failure toasts, and code 1 or any other code does nothing.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.bluetooth.Packet;
import com.rocomo.R;

/**
 * 处理转向零点标定蓝牙通信结果的handler
 */
final class V5ZeroCaliHandler extends Handler{
	
	private V5TurnZeroCaliActivity activity;

	V5ZeroCaliHandler(V5TurnZeroCaliActivity activity){
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {			
		} else if (msg.what == 2) {
			// For code 2, obj must be a Packet; a packet with null extra leaves the display as it
			// was.
			Packet packet = (Packet) msg.obj;
			if (packet.extra != null) {
				V5TurnZeroCaliActivity.updateAngleDisplay(activity);
			}
		} else if (msg.what == 3) {
			Toast.makeText(activity, R.string.bluetooth_receive_data_fail,
					Toast.LENGTH_SHORT).show();
		}else if (msg.what == 4) {
			Toast.makeText(activity, R.string.bluetooth_connect_fail,
					Toast.LENGTH_SHORT).show();
		}
	}

}
