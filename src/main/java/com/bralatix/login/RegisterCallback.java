/*
 * Handles the registration reply for RegisterActivity much as LoginCallback handles login. On the
 * exact success code it decrypts the token, splits it on "@" into AppConfig.userToken and
 * userName, saves them with AppPreferences and sets the refresh flags. It then finishes with
 * requestCode as the result. Failure codes and exceptions toast the server message kept in
 * pendingText. The no-argument override and the exception path dismiss the loading dialog.
 */
package com.bralatix.login;

import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

import org.json.JSONObject;

final class RegisterCallback extends com.a.a.a.g {
    private RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Throwable error) {
        Toast.makeText(activity, activity.getString(R.string.network_connect_fail), Toast.LENGTH_SHORT).show();// 网络异常
    }

    @Override
    public final void a() {
        CommonUtils.dismissDialog();// 关闭loading框
    }

    @Override
    public final void a(JSONObject response) {
        try {
            String code = response.getString("code");
            // The message is stored on the activity before the code check so that both the failure
            // toast and the catch block can show it.
            activity.pendingText = response.getString("message");
            String message = activity.pendingText;
            // Here success needs an exact match with AppConfig.SUCCESS_CODE.
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                // 成功
                Toast.makeText(activity, activity.getString(R.string.src_regsuccess), Toast.LENGTH_SHORT).show();// 注册成功                
                
                JSONObject resultObject = response.getJSONObject("data");
                // A decrypted "t1@u1" yields token "t1" and name "u1"; without an "@", the second
                // index throws.
                String accessToken = CryptoUtil.decrypt(resultObject.getString("token"));
                AppConfig.userToken = accessToken.split("@")[0];
                AppConfig.userName = accessToken.split("@")[1];
                
                AppPreferences appPreferences = new AppPreferences(activity);
                appPreferences.saveLoginInfo();
                
                AppConfig.isGuest = false;
                AppConfig.refreshMainPage = true;
                AppConfig.refreshCarPage = true;
                AppConfig.refreshUserPage = true;
                AppConfig.refreshMessagePage = true;
                AppConfig.refreshFriendPage = true;
                AppConfig.refreshTopicPage = true;
                AppConfig.refreshActivityPage = true;
                AppConfig.refreshClubPage = true;
                AppConfig.refreshMallPage = true;
                AppConfig.refreshRankPage = true;
                AppConfig.refreshSettingPage = true;
                // Of the callbacks shown, only this one also sets refreshRegisterPage.
                AppConfig.refreshRegisterPage = true;
                
                activity.setResult(activity.requestCode);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_top_in, R.anim.slide_top_out);
            } else {
                // 失败
                Toast.makeText(activity, activity.pendingText, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // If "code" or "message" was missing, pendingText was never updated, so this toast
            // shows the value it held before.
            Toast.makeText(activity, activity.pendingText, Toast.LENGTH_SHORT).show();// 注册失败
            CommonUtils.dismissDialog();
        }
    }
}
