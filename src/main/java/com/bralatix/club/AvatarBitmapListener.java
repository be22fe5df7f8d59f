/*
 * Receives the bitmap loaded for an applicant's avatar and shows it in the row's head image, after
 * passing it through d.a with 45.
 */
package com.bralatix.club;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class AvatarBitmapListener extends com.b.a.b.f.c {
    private String avatarUrl;
    private ImageView imageView;
    private ClubApplyMemberAdapter adapter;

    AvatarBitmapListener(ClubApplyMemberAdapter paramClubApplyMemberAdapter, String paramString,
                         ImageView paramImageView) {
        this.adapter = paramClubApplyMemberAdapter;
        this.avatarUrl = paramString;
        this.imageView = paramImageView;
    }

    public final void a(Bitmap paramBitmap) {
        // Rows are recycled, so the image view's tag holds the URL of the applicant the row now
        // shows. A bitmap for an older URL is dropped instead of overwriting the newer avatar.
        if (this.avatarUrl.equals((String) this.imageView.getTag())) {
            ImageView localImageView = this.imageView;
            com.handmark.pulltorefresh.library.d.b(this.adapter.activity);
            localImageView.setImageBitmap(com.handmark.pulltorefresh.library.d.a(paramBitmap,
                    45));
        }
    }
}
