/*
 * Reuses the host's firmwareDialog as a yes/no prompt for resetting the Bluetooth password. It
 * shows the dialog, retitles it and sizes it to dialogWidth, then wires its buttons to listeners
 * that hold this one.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;

import com.rocomo.R;

final class PasswordResetClickListener implements OnClickListener {
	final CarConnectionActivity host;

	PasswordResetClickListener(CarConnectionActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.firmwareDialog.show();
		host.firmwareDialog.titleView
				.setText(R.string.bluetooth_password_reset_whether);
		host.firmwareDialog.getWindow().setLayout(host.dialogWidth,
				LayoutParams.WRAP_CONTENT);
		// setOnClickListener replaces any listener set before, so the shared dialog's buttons act
		// for the reset flow until they are wired again.
		host.firmwareDialog.confirmView
				.setOnClickListener(new PasswordResetConfirmListener(this));
		host.firmwareDialog.cancelView
				.setOnClickListener(new PasswordResetCancelListener(this));
	}
}
