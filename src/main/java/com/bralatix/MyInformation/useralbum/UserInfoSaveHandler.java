/*
 * Receives the replies to profile saves and avatar uploads from UserInfoActivity. a(JSONObject)
 * reloads the profile when code equals the success code and otherwise toasts the server's message.
 * a(Throwable) toasts a general request failure.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 保存资料的回应：成功后重新加载资料
 */
final class UserInfoSaveHandler extends com.a.a.a.g {
    private UserInfoActivity activity;

    UserInfoSaveHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            if (response.getString("code").equals(AppConfig.SUCCESS_CODE))
                activity.loadUserInfo();
            else
                Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void a(Throwable error) {
        Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    }
}
