/*
 * Result callback for a club join request from ClubDetailActivity. A failure shows a generic
 * toast, and a() hides the progress layout after calling the superclass. A JSON reply with the
 * success code shows a toast, posts the club id on EventBus and closes the screen.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.bralatix.model.TextHolder;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

final class ClubJoinCallback extends com.a.a.a.g {
    private ClubDetailActivity activity;

    ClubJoinCallback(ClubDetailActivity paramClubDetailActivity) {
        this.activity = paramClubDetailActivity;
    }

    public final void a(Throwable paramThrowable) {
        Toast.makeText(this.activity, this.activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
    }

    public final void a() {
        super.a();
        this.activity.progressLayout.setVisibility(View.GONE);
    }

    /**
     * Other codes show the server's message. A reply missing code or message throws JSONException,
     * which is only printed, and the screen stays open.
     */
    public final void a(JSONObject paramJSONObject) {
        try {
            String code = paramJSONObject.getString("code");
            String message = paramJSONObject.getString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                Toast.makeText(this.activity, this.activity.getString(R.string.request_success), Toast.LENGTH_SHORT).show();

                // The event is posted before finish, so EventBus subscribers receive the club id
                // while this screen is still closing.
                EventBus.getDefault().post(new TextHolder(this.activity.clubId));
                this.activity.finish();
            } else {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}
