/*
 * Dismisses the host's firmwareDialog, which PasswordResetClickListener reuses as the reset
 * prompt. It reaches the host through the parent listener's field.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.view.View.OnClickListener;

final class PasswordResetCancelListener implements OnClickListener {
    private PasswordResetClickListener parentListener;

	PasswordResetCancelListener(PasswordResetClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View v) {
		parentListener.host.firmwareDialog.dismiss();
	}
}
