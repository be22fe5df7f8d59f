/*
 * Does the same work as ClubLogoBitmapListener, but is reached through ClubDetailResponseListener:
 * the bitmap goes into clubIcon, the icon becomes visible, and updateBackground receives the
 * bitmap. The activity is read from the parent listener's field at call time.
 */
package com.bralatix.club;

import android.view.View;
import android.graphics.Bitmap;

final class ClubLogoLoadListener extends com.b.a.b.f.c {
    private ClubDetailResponseListener parent;

    ClubLogoLoadListener(ClubDetailResponseListener paramClubDetailResponseListener) {
        this.parent = paramClubDetailResponseListener;
    }

    public final void a(Bitmap paramBitmap) {
        this.parent.activity.clubIcon.setImageBitmap(paramBitmap);
        this.parent.activity.clubIcon.setVisibility(View.VISIBLE);
        this.parent.activity.updateBackground(paramBitmap);
    }
}
