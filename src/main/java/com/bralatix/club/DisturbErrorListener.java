/*
 * Volley error handler for the mute setting request: it shows a failure toast, puts the switch
 * back to the opposite of the requested state and hides progress.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

/**
 * Mute-setting network failure.
 */
final class DisturbErrorListener implements Response.ErrorListener {
    private ClubDetailActivity activity;
    private boolean checked;

    DisturbErrorListener(ClubDetailActivity paramClubDetailActivity, boolean paramBoolean) {
        this.activity = paramClubDetailActivity;
        this.checked = paramBoolean;
    }

    public final void onErrorResponse(VolleyError paramVolleyError) {
        Toast.makeText(this.activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();

        // checked holds the requested state, so setting its opposite undoes the toggle.
        activity.muteToggle.setChecked(!this.checked);
        activity.progressLayout.setVisibility(View.GONE);
    }
}
