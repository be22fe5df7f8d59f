/*
 * Only when getIsCarOwner is "1" does a confirmed reset store -2 for the car's serial, close both
 * dialogs and start a new Bluetooth scan. Other users just get the dialog closed and a toast.
 * StatusMessageHandler stores 0 or -1 after a reset succeeds or fails.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.rocomo.R;

final class PasswordResetConfirmListener implements OnClickListener {
	private PasswordResetClickListener parentListener;

	PasswordResetConfirmListener(PasswordResetClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {
		if ("1".equals(parentListener.host.car.getIsCarOwner())) {
			parentListener.host.carCodeStore.setPassword(
					parentListener.host.car.getSn(), -2);
			parentListener.host.firmwareDialog.dismiss();
			parentListener.host.passwordDialog.dismiss();
			parentListener.host.startBluetoothScan();
		} else {
			parentListener.host.firmwareDialog.dismiss();
			Toast.makeText(parentListener.host.activity,
					R.string.bluetooth_password_reset_not_carOwner,
					Toast.LENGTH_SHORT).show();
		}
	}
}
