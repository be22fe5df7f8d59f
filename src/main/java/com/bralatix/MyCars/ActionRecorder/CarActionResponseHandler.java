/*
 * Callback for a single action request made from the list screen. On success, the reply's data
 * object is parsed into an ActionRecord and passed to ActionRecorderPlayActivity under the ACTION
 * extra. Relogin redirects to login, and other codes show the server message. The static
 * parseAction is also used by ActionListResponseHandler for each list element.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个动作的回复：data为动作，打开回放页（extra "ACTION"）。
 */
final class CarActionResponseHandler extends com.a.a.a.g {
    private ActionRecorderListviewActivity activity;

    CarActionResponseHandler(ActionRecorderListviewActivity activity) {
        this.activity = activity;
    }

    /** One action of a reply: actionId, actionName, action, image, runTime, distance, createTime. */
    static ActionRecord parseAction(JSONObject object) throws JSONException {
        // The opt getters turn absent fields into empty strings, except runTime and distance,
        // which become "0".
        ActionRecord action = new ActionRecord();
        action.setActionId(object.optString("actionId"));
        action.setActionName(object.optString("actionName"));
        action.setAction(object.optString("action"));
        action.setImage(object.optString("image"));
        action.setRunTime(object.optString("runTime", "0"));
        action.setDistance(object.optString("distance", "0"));
        action.setCreateTime(object.optString("createTime"));
        return action;
    }

    @Override
    public final void a(Throwable error) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_getdatafail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a(JSONObject response) {
        // Hidden before parsing, so every outcome, including an exception, leaves the progress
        // layer hidden.
        activity.progressLayout.setVisibility(View.GONE);
        try {
            String code = response.getString("code");
            String message = response.getString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                Intent intent = new Intent(activity, ActionRecorderPlayActivity.class);
                // putExtra with this object compiles only if ActionRecord is Serializable or
                // Parcelable.
                intent.putExtra("ACTION", parseAction(response.getJSONObject("data")));
                activity.startActivity(intent);
            } else if (code.equals(AppConfig.CODE_RELOGIN)) {
                LoginRedirect.redirect(activity);
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
