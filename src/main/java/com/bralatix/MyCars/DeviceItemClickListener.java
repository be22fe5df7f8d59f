/*
 * Click handler for one device-list row: it records the row's BluetoothDevice as the activity's
 * selected device and starts a connection, or shows a connection failure toast when that row has
 * no device.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.rocomo.R;

final class DeviceItemClickListener implements View.OnClickListener {
	private int position;
	
	private DeviceListAdapter adapter;

	DeviceItemClickListener(DeviceListAdapter paramDeviceListAdapter,
			int paramInt) {
		adapter=paramDeviceListAdapter;
		position=paramInt;
	}

	@Override
	public final void onClick(View paramView) {
		adapter.activity.selectedDevice=adapter.activity.devices
				.get(position).device;
		if (adapter.activity.selectedDevice == null) {
			Toast.makeText(adapter.activity, R.string.bluetooth_connect_fail,
					Toast.LENGTH_SHORT)
					.show();
			return;
		}
		SearchDevicesActivity.connectDevice(adapter.activity);
	}
}
