/*
 * A success reply with data has each present profile key copied into LoadActivity.user, and the
 * result is then saved. A success without data, or the Throwable override, calls loadUserData
 * instead. The no-argument override calls onUserInfoFinish. Codes without an "N" and parse
 * failures change nothing further.
 */
package com.bralatix.login;

import com.bralatix.util.AppConfig;
import com.bralatix.util.UserDataPreferences;

import org.json.JSONObject;

/**
 * Copies profile fields into activity.user and persists them with UserDataPreferences, keyed by
 * AppConfig.userName.
 */
final class UserInfoCallback extends com.a.a.a.g {
    private LoadActivity activity;

    UserInfoCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Throwable error) {
        // This uses whatever AppConfig.userName holds at the moment it runs.
        new UserDataPreferences(activity, AppConfig.userName).loadUserData();
    }

    @Override
    public final void a() {
        activity.onUserInfoFinish();
    }

    @Override
    public final void a(JSONObject response) {
        try {
            String code = response.getString("code");
            response.getString("message");
            // A substring test, so any code containing "N" counts as success.
            if (code.contains("N")) {
                // 成功
                if (response.has("data")) {
                    JSONObject object = response.getJSONObject("data");
                    if (object.has("userName")) {
                        activity.user.setUserName(object.getString("userName"));
                    }

                    if (object.has("userLevel")) {
                        // getInt throws for a non-numeric value; because only nextLevelPercent has
                        // its own try, a bad userLevel, money or userType aborts the remaining
                        // fields and the save.
                        activity.user.setUserLevel(object.getInt("userLevel"));
                    }

                    if (object.has("levelName")) {
                        activity.user.setLevelName(object.getString("levelName"));
                    }

                    if (object.has("money")) {
                        activity.user.setMoney(object.getInt("money"));
                    }

                    if (object.has("userId")) {
                        activity.user.setUserId(object.getString("userId"));
                    }

                    // A bad value here sets the percent to 0.0, and parsing continues with avatar
                    // and userType.
                    try {
                        if (object.has("nextLevelPercent")) {
                            activity.user.setNextLevelPercent(object.getDouble("nextLevelPercent"));
                        }
                    } catch (Exception e) {
                        activity.user.setNextLevelPercent(0.0);
                    }

                    if (object.has("avatar")) {
                        activity.user.setAvatar(object.getString("avatar").replace("\\/", "/"));
                    }

                    if (object.has("userType")) {
                        activity.user.setUserType(object.getInt("userType"));
                    }

                    // The save runs only after every present field has been copied; an exception
                    // above skips it.
                    new UserDataPreferences(activity, AppConfig.userName).saveUserData();
                } else {
                    new UserDataPreferences(activity, AppConfig.userName).loadUserData();
                }
            } else if (code.contains("E")) {
                // 失败
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
