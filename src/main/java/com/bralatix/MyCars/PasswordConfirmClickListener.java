/*
 * Confirms the password typed into the input dialog. An empty or non-numeric entry shows a toast
 * and keeps the dialog open. Otherwise it connects to the selected device and starts
 * SendPasswordRunnable with the number. After 20 seconds it clears scanRequested, which ends that
 * runnable's wait loop.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.rocomo.R;

final class PasswordConfirmClickListener implements View.OnClickListener {
	final SearchDevicesActivity activity;

	PasswordConfirmClickListener(SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	@Override
	public final void onClick(View paramView) {
		if ("".equals(activity.inputDialog.passwordInput.getText().toString().trim())) {
			Toast.makeText(activity, R.string.bluetooth_password_null,Toast.LENGTH_SHORT).show();
		} else {
			int i;
			try {
				// Integer.valueOf drops leading zeros, so "000123" becomes 123, which
				// SendPasswordRunnable pads back to six digits; values outside int range land in
				// the catch.
				i = Integer.valueOf(activity.inputDialog.passwordInput.getText().toString().trim());
			} catch (NumberFormatException e) {
				Toast.makeText(activity, R.string.bluetooth_password_null,Toast.LENGTH_SHORT).show();
				return;
			}
			activity.inputDialog.dismiss();
			activity.resultDialog.setPassword(activity.car.getSn(), i);
			activity.progressLayout.setVisibility(View.VISIBLE);
			activity.scanRequested = true;
			activity.connection.connect(activity.selectedDevice);
			new Thread(new SendPasswordRunnable(this, i)).start();
			new Handler().postDelayed(new PasswordTimeoutRunnable(this), 20000L);
		}
	}
}
