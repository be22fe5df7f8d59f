/*
 * Handles the login reply for LoginActivity. On a success code it decrypts the returned token and
 * splits it on "@" into AppConfig.userToken and userName. It then saves them through
 * AppPreferences, sets the listed refresh flags and finishes with requestCode as the result. Other
 * codes show a wrong-credentials toast, and exceptions show the message stored in savedLoginName.
 * The Throwable and no-argument overrides dismiss the shared loading dialog.
 */
package com.bralatix.login;

import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.CryptoUtil;
import com.rocomo.R;

import org.json.JSONObject;

final class LoginCallback extends com.a.a.a.g {
    private LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Throwable error) {
        CommonUtils.dismissDialog();
        Toast.makeText(activity, activity.getString(R.string.src_loginfail), Toast.LENGTH_SHORT).show();// 登录失败           
    }

    @Override
    public final void a() {
        CommonUtils.dismissDialog();
    }

    @Override
    public final void a(JSONObject response) {
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            // The message is stored before the code check so that the catch block can show it if a
            // later step fails.
            activity.savedLoginName = message;
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                // 成功               
                JSONObject resultObject = response.getJSONObject("data");              
                // The decrypted value is split on "@", so "t1@u1" gives userToken "t1" and
                // userName "u1"; without an "@", index [1] throws and the catch shows
                // savedLoginName.
                String accessToken = CryptoUtil.decrypt(resultObject.getString("token"));
                
                AppConfig.userToken = accessToken.split("@")[0];
                AppConfig.userName = accessToken.split("@")[1];
                
                String array[] = accessToken.split("@");
                String token1 = AppConfig.userToken ;
                String token2 = AppConfig.userName ;
                
                AppPreferences appPreferences = new AppPreferences(activity);
                // This runs after userToken and userName have been assigned, and saveLoginInfo is
                // given no arguments.
                appPreferences.saveLoginInfo();
                
                // The guest flag and the refresh flags are static fields in AppConfig, and this
                // path only sets them, never clears them.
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
                
                activity.setResult(activity.requestCode);
                activity.finish();
                // overridePendingTransition follows finish so that the slide-top animation applies
                // to this closing screen.
                activity.overridePendingTransition(R.anim.slide_top_in, R.anim.slide_top_out);
            } else {
                // 失败                
                Toast.makeText(activity, activity.getString(R.string.src_unorpwwrong), Toast.LENGTH_SHORT).show();// 登录失败
            }
        } catch (Exception e) {
            // Any failure lands here, including a missing data object or a bad token. If it
            // happened before savedLoginName was assigned, the toast shows the value that field
            // held before.
            Toast.makeText(activity, activity.savedLoginName, Toast.LENGTH_SHORT).show();
        }
    }
}
