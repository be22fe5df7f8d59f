/*
 * Volley response handler for the mute setting request: it hides progress and, when the code
 * matches the success code, sets the switch to the requested state.
 */
package com.bralatix.club;

import android.view.View;
import com.android.volley.Response;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.util.AppConfig;

final class DisturbResponseListener implements Response.Listener {
    private ClubDetailActivity activity;
    private boolean checked;

    DisturbResponseListener(ClubDetailActivity paramClubDetailActivity, boolean paramBoolean) {
        this.activity = paramClubDetailActivity;
        this.checked = paramBoolean;
    }

    public final void onResponse(Object paramObject) {
        ResponseBean localResponseBean = (ResponseBean) paramObject;
        this.activity.progressLayout.setVisibility(View.GONE);
        // On any other code the switch is left as it is, still showing whatever was toggled.
        if (localResponseBean.getCode().equals(AppConfig.SUCCESS_CODE))
            this.activity.muteToggle.setChecked(this.checked);
    }
}
