/*
 * Enables RegisterActivity's register button only when the phone, password and confirm-password
 * fields are all non-empty, checked each time message 9 arrives. Otherwise it applies the grey
 * unpressed style and removes the click listener, so taps do nothing. When the button is enabled,
 * clicks go to the activity itself.
 */
package com.bralatix.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rocomo.R;

/**
 * 判断输入结果是否符合要求，如果是则注册按钮可点击
 */

final class RegisterHandler extends Handler {
    private RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 9) {
            if (TextUtils.isEmpty(activity.phoneEdit.getText()) || TextUtils.isEmpty(activity.passwordEdit.getText())
                    || TextUtils.isEmpty(activity.confirmPasswordEdit.getText())) {
                activity.registerButton.setTextColor(activity.getResources().getColor(R.color.text_button_press));
                activity.registerButton.setBackgroundResource(R.drawable.confirm_red_unpress_btn);
                activity.registerButton.setOnClickListener(null);
            } else {
                activity.registerButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.registerButton.setBackgroundResource(R.drawable.confirm_red_button);
                activity.registerButton.setOnClickListener(activity);
            }
        }
    }
}
