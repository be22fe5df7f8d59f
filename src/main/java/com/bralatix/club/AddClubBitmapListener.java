/*
 * Receives a Bitmap through the superclass callback a and applies it to the owning
 * AddClubActivity: it shows the bitmap in iconView, reveals cameraLayout with a circle background
 * and passes it to setBlurredBackground.
 */
package com.bralatix.club;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.f.c;
import com.rocomo.R;

final class AddClubBitmapListener extends c {

    private AddClubActivity activity;

    AddClubBitmapListener(AddClubActivity activity) {

        super();
        this.activity = activity;
    }
    @Override
    public final void a(Bitmap loadedImage) {

        activity.iconView.setImageBitmap(loadedImage);
        activity.iconView.setVisibility(View.VISIBLE);
        activity.cameraLayout.setVisibility(View.VISIBLE);
        activity.cameraLayout.setBackgroundResource(R.drawable.circle_background);
        AddClubActivity.setBlurredBackground(activity, loadedImage);

    }
}
