/*
 * Compares the installed versionName with the server's versionCode. If the server's is newer, it
 * stores the cleaned update url and description on LoadActivity and, when pendingJump is 0, posts
 * an EmptyHolder on the default EventBus. Code E03000 calls LoginRedirect.redirect.
 * onVersionCheckFinish is called at the end of the response path, even after exceptions, and by
 * the Throwable override. The no-argument override does nothing.
 */
package com.bralatix.login;

import com.bralatix.fragment.EmptyHolder;
import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

final class VersionCheckCallback extends com.a.a.a.g {
    private LoadActivity activity;

    VersionCheckCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Throwable error) {
        activity.onVersionCheckFinish();
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(JSONObject response) {
        try {
            String code = response.getString("code");
            response.getString("message");
            if (code.contains("N")) {
                // 成功
                if (response.has("data")) {
                    JSONObject object = response.getJSONObject("data");
                    if (object.has("versionCode")) {
                        String versionCode = object.getString("versionCode");
                        // Both sides compare part by part, numerically where possible, e.g. "2.0.1"
                        // against "2.0.3" is negative, so an update is flagged.
                        if (AppConfig.compareVersion(activity.packageInfo.versionName, versionCode) < 0) {
                            // 远程app版本比当前app版本高，需要升级
                            if (object.has("url")) {
                                activity.updateUrl = object.getString("url").replace("\\/", "/");
                            }

                            if (object.has("description")) {
                                // Only <br />, <span> and </span> are removed, so "a<br
                                // /><span>b</span>" becomes "ab" while other tags remain.
                                activity.description = object.getString("description").replace("<br />", "");
                                activity.description = activity.description.replace("<span>", "");
                                activity.description = activity.description.replace("</span>", "");
                            }

                            // When pendingJump is non-zero, the update fields are still stored but
                            // no event is posted.
                            if (activity.pendingJump == 0) {
                                EmptyHolder holder = new EmptyHolder();
                                EventBus.getDefault().post(holder);
                            }
                        }
                    }
                }
            } else if (code.equals("E03000")) {
                LoginRedirect.redirect(activity);
            } else if (code.contains("E")) {
                // 失败
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This call sits outside the try, so it runs after success, after failure codes and after
        // caught exceptions alike.
        activity.onVersionCheckFinish();
    }
}
