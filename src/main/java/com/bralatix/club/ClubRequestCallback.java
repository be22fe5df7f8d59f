/*
 * Callback for a request from ClubDetailActivity whose only outcome is a toast: failure shows
 * src_requestfail, a reply with the success code shows request_success, and any other code shows
 * the server message. a() hides the progress layout after calling the superclass.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class ClubRequestCallback extends com.a.a.a.g {
    private ClubDetailActivity activity;

    ClubRequestCallback(ClubDetailActivity clubMessageActivity) {
        activity = clubMessageActivity;
    }

    @Override
    public final void a(Throwable paramThrowable) {
        Toast.makeText(this.activity, this.activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a() {
        super.a();
        this.activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void a(JSONObject paramJSONObject) {
        try {
            String code = paramJSONObject.getString("code");
            String message = paramJSONObject.getString("message");
            // Unlike the join and quit callbacks, success here neither posts an event nor closes
            // the screen. A missing code or message field is only printed.
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                Toast.makeText(this.activity, this.activity.getString(R.string.request_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
