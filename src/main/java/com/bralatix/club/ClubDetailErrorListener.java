/*
 * Volley error handler for the club detail request: unless the activity has been destroyed, it
 * calls loadDetail again, so a failed load is requested anew.
 */
package com.bralatix.club;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ClubDetailErrorListener implements Response.ErrorListener {
    private ClubDetailActivity activity;

    ClubDetailErrorListener(ClubDetailActivity paramClubDetailActivity) {
        this.activity = paramClubDetailActivity;
    }

    public final void onErrorResponse(VolleyError paramVolleyError) {
        if (!this.activity.destroyed)
            this.activity.loadDetail();
    }
}
