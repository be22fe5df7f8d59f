/*
 * Sets a loaded avatar bitmap, passed through d.a with 40, only if the ImageView's tag still
 * equals the URL this listener was created for.
 */
package com.bralatix.MyInformation.useralbum;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class AvatarLoadListener extends com.b.a.b.f.c {
    private String url;
    private ImageView imageView;

    AvatarLoadListener(String paramString, ImageView paramImageView) {
        url = paramString;
        imageView = paramImageView;
    }

    @Override
    public final void a(Bitmap paramBitmap) {
        String cover2 = (String) imageView.getTag();
        // A recycled row re-tags its view with a new URL, so a late bitmap for the old URL is
        // dropped here.
        if (url.equals(cover2))
            imageView.setImageBitmap(com.handmark.pulltorefresh.library.d.a(paramBitmap,
                    40));
    }

}
