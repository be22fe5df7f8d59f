/*
 * Receives a loaded club logo bitmap, shows it in clubIcon, makes the icon visible and passes the
 * same bitmap to updateBackground.
 */
package com.bralatix.club;

import android.view.View;
import android.graphics.Bitmap;

final class ClubLogoBitmapListener extends com.b.a.b.f.c {
    private ClubDetailActivity activity;

    ClubLogoBitmapListener(ClubDetailActivity paramClubDetailActivity) {
        this.activity = paramClubDetailActivity;
    }

    public final void a(Bitmap paramBitmap) {
        this.activity.clubIcon.setImageBitmap(paramBitmap);
        this.activity.clubIcon.setVisibility(View.VISIBLE);
        this.activity.updateBackground(paramBitmap);
    }
}
