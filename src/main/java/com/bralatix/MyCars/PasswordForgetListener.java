/*
 * Closes the password input dialog, then uses the search screen's static helper to ask whether to
 * reset the car's password.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * 忘记密码：关闭输入框，询问是否重置车辆密码
 */
final class PasswordForgetListener implements View.OnClickListener {
    private SearchDevicesActivity activity;

    PasswordForgetListener(SearchDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.inputDialog.dismiss();
        SearchDevicesActivity.showResetDialog(activity);
    }
}
