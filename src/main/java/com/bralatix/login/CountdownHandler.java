/*
 * Updates ForgetPasswordWithPhoneActivity's getCodeButton from messages: what 2 shows the
 * get-again label plus arg1 in brackets, e.g. (45); what 3 restores its background and label and
 * makes the activity its click listener again. Other codes do nothing.
 */
package com.bralatix.login;

import android.os.Handler;
import android.os.Message;

import com.rocomo.R;

final class CountdownHandler extends Handler {

	private ForgetPasswordWithPhoneActivity activity;
	
	CountdownHandler(ForgetPasswordWithPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2) {
			activity.getCodeButton.setText(activity.getString(R.string.src_getagain_english) + "("
					+ msg.arg1 + ")");
			
		} else if (msg.what == 3) {
			activity.getCodeButton.setBackgroundResource(R.drawable.verification_btn);
			activity.getCodeButton.setText(activity.getString(R.string.src_getagain));
			activity.getCodeButton.setOnClickListener(activity);
		}
	}
}
