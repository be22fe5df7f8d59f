/*
 * Keeps LoginActivity's login button usable only while input is sufficient. On message 9 it greys
 * the button and drops its click listener when the password is empty or when the phone and account
 * fields are both empty. Otherwise it restores the red style and routes clicks back to the
 * activity.
 */
package com.bralatix.login;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rocomo.R;

/**
 * 判断输入是否符合要求，如果是则登录按钮可点击 
 */

final class LoginHandler extends Handler{
    private LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 9) {
            // Either phone or account is enough, so a filled account, an empty phone and a
            // password enable the button.
            if ((TextUtils.isEmpty(activity.phoneEdit.getText()) && TextUtils.isEmpty(activity.accountEdit.getText())) || TextUtils.isEmpty(activity.passwordEdit.getText())) {
                activity.loginButton.setTextColor(activity.getResources().getColor(R.color.text_button_press));
                activity.loginButton.setBackgroundResource(R.drawable.confirm_red_unpress_btn);
                activity.loginButton.setOnClickListener(null);
            } else {
                activity.loginButton.setTextColor(activity.getResources().getColor(R.color.white));
                activity.loginButton.setBackgroundResource(R.drawable.confirm_red_button);
                activity.loginButton.setOnClickListener(activity);
            }
        } 
    }
}
