/*
 * Runnable that, when run, sets the drawable given at construction as the background of the detail
 * activity's picLayout, so the view change can be handed off as a task.
 */
package com.bralatix.club;

import android.graphics.drawable.Drawable;

final class BackgroundSetter implements Runnable {
    private Drawable drawable;
    private ClubDetailActivity activity;

    BackgroundSetter(ClubDetailActivity paramClubDetailActivity, Drawable paramDrawable) {
        this.activity = paramClubDetailActivity;
        this.drawable = paramDrawable;
    }

    public final void run() {
        this.activity.picLayout.setBackgroundDrawable(this.drawable);
    }

}
