/*
 * Receives a member avatar bitmap and shows it in the holder's avatarView after passing it through
 * d.a with 45. The no-argument callbacks a and b do nothing.
 */
package com.bralatix.club;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class MemberAvatarBitmapListener extends com.b.a.b.f.c {
    private ClubMemberAdapter adapter;
    private AvatarViewHolder holder;

    /**
     * The holder is the one bound to the cell in getView, so the bitmap lands in that cell's image
     * view.
     */
    MemberAvatarBitmapListener(ClubMemberAdapter paramClubMemberAdapter, AvatarViewHolder paramAvatarViewHolder) {
        this.adapter = paramClubMemberAdapter;
        this.holder = paramAvatarViewHolder;
    }

    public final void a() {
    }

    public final void b() {
    }

    public final void a(Bitmap paramBitmap) {
        ImageView localImageView = this.holder.avatarView;
        com.handmark.pulltorefresh.library.d.b(this.adapter.context);
        localImageView.setImageBitmap(com.handmark.pulltorefresh.library.d.a(paramBitmap,
                45));
    }
}
