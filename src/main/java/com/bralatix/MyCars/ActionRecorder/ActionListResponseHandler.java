/*
 * Callback for the action list request. On a success code, each element of data is parsed with
 * CarActionResponseHandler.parseAction into actions, replacing old entries, and message 1 tells
 * ListHandler to refresh. A relogin code redirects to login. Other codes and request failures hide
 * the progress layer and show a message.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 动作列表回复：data为动作数组，填入actions后通知ListHandler。
 */
final class ActionListResponseHandler extends com.a.a.a.g {
    private ActionRecorderListviewActivity activity;

    ActionListResponseHandler(ActionRecorderListviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Throwable error) {
        activity.listProgressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_getdatafail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a(JSONObject response) {
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                JSONArray array = response.getJSONArray("data");
                // Cleared only after data is read, so a reply without data throws before the old
                // list is touched.
                activity.actions.clear();
                for (int i = 0; i < array.length(); i++) {
                    activity.actions.add(CarActionResponseHandler.parseAction(array.getJSONObject(i)));
                }
                // The progress layer stays up here because ListHandler hides it.
                activity.handler.sendEmptyMessage(1);
            } else if (code.equals(AppConfig.CODE_RELOGIN)) {
                LoginRedirect.redirect(activity);
            } else {
                activity.listProgressLayout.setVisibility(View.GONE);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            activity.listProgressLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}
