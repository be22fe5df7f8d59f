/*
 * Reads the reply to CheckUpdateTask's version request. When AppConfig.compareVersion of the
 * installed version name against the server's versionCode is negative, it stores the download url
 * and description on MainActivity and sends message 1 so that MainHandler shows the update dialog
 * on the main thread.
 */
package com.bralatix.fragment;

import android.content.pm.PackageInfo;

import com.a.a.a.g;
import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;

import org.json.JSONObject;

final class VersionCheckCallback extends g {

    private MainActivity activity;

    VersionCheckCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Throwable error) {
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(JSONObject response) {
        try {

            String code = response.getString("code");
            // Read only for its check: a missing message key throws and the catch ends handling,
            // as a missing code does.
            response.getString("message");

            if (code.contains("")) {

                if (response.has("data")) {
                    JSONObject object = response.getJSONObject("data");
                    // A data object without versionCode ends handling with no dialog.
                    if (!object.has("versionCode")) {
                        return;
                    }
                    String versionCode = object.getString("versionCode");

                    PackageInfo packageInfo = activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0);
                    String version = packageInfo.versionName;

                    if (AppConfig.compareVersion(version, versionCode) < 0) {
                        if (object.has("url")) {
                            // Escaped slashes are undone, so a\/b becomes a/b; without a url
                            // field, updateUrl keeps its earlier value.
                            activity.updateUrl = object.getString("url").replace(
                                    "\\/", "/"); // 返回URL路径
                        }

                        if (object.has("description")) {
                            activity.updateDescription = object.getString("description")
                            		.replace("", "");
                            // Span tags are stripped, so <span>New</span> features becomes New
                            // features.
                            activity.updateDescription = activity.updateDescription.replace("<span>", "");
                            activity.updateDescription = activity.updateDescription.replace("</span>", "");
                        }

                        // Sent last, so MainHandler reads fields that have already been updated.
                        activity.handler.sendEmptyMessage(1);
                    }
                }
            } else if (code.equals("")) {
                LoginRedirect.redirect(activity);
            } else {
                code.contains("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
