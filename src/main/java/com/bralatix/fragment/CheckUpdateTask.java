/*
 * Sends one version-check request when run: an encrypted token and a JSON data field with appType
 * 3 go to ApiUrls.versionUrl, and VersionCheckCallback handles the reply for the held
 * MainActivity. MainActivity.onCreate posts this task to run one second later.
 */
package com.bralatix.fragment;

import com.loopj.android.http.RequestParams;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

final class CheckUpdateTask implements Runnable {

    private MainActivity activity;

    CheckUpdateTask(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestParams requestpar = new RequestParams();
        // The token is CryptoUtil.encrypt applied to AppConfig.userToken joined with
        // DeviceInfo.getDeviceId(), the same form MainActivity uses for uploads.
        requestpar.put("token", CryptoUtil.encrypt(AppConfig.userToken + ""
                + DeviceInfo.getDeviceId()));
        JSONObject dataJson = new JSONObject();

        try {
            dataJson.put("appType", 3);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        requestpar.put("data", dataJson.toString());

        try {
            // Any exception from the post is printed and swallowed, so that launch shows no update
            // dialog.
            HttpClient.post(ApiUrls.versionUrl, requestpar,
                    new VersionCheckCallback(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }// 进行网络请求
    }
}
