/*
 * Updates ModifyPhoneActivity's send-code button from countdown messages: what 2 shows the retry
 * label with the remaining count from arg1, and what 3 restores the button's background, label and
 * click listener; other codes are ignored.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.Handler;
import android.os.Message;

import com.rocomo.R;

/**
 * 获取验证码倒计时Handler
 */
final class ModifyPhoneHandler extends Handler {
	/** Activity */
	private ModifyPhoneActivity activity;

	/**
	 * @param act
	 *            Activity
	 */
	ModifyPhoneHandler(ModifyPhoneActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 2) { // 更新 “重新获取” 倒计时
			// For arg1 = 45 the text is the src_getagain_english string followed by "(45)".
			activity.sendCodeButton.setText(activity.getString(R.string.src_getagain_english)
					+ "(" + msg.arg1 + ")");
		} else if (msg.what == 3) { // 更新 “重新获取” 按钮
			activity.sendCodeButton.setBackgroundResource(R.drawable.verification_btn);
			activity.sendCodeButton.setText(activity.getString(R.string.src_getagain));
			activity.sendCodeButton.setOnClickListener(activity);
		}
	}
}
