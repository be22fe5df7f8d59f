/*
 * Click listener that dismisses whatever dialog the ForgetPasswordActivity's dialog field holds at
 * click time.
 */
package com.bralatix.login;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	private ForgetPasswordActivity activity;
	
	DismissClickListener(ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
