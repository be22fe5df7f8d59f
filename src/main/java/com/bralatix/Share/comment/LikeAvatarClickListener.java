/*
 * Click handler for one avatar in an article's like list: it reads the LikeData at its stored
 * index from the adapter's likes and starts AlbumActivity for that user.
 */
package com.bralatix.Share.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.javaBean.Share.LikeData;

/**
 * Opens AlbumActivity for the user who liked, at the position fixed at creation.
 */
final class LikeAvatarClickListener implements android.view.View.OnClickListener {
    private CommentListAdapter holder;
    private int position;

    LikeAvatarClickListener(CommentListAdapter commentlistadapter, int i) {
        holder = commentlistadapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        // The entry is read at click time, so position must still be a valid index into
        // holder.likes when the click comes.
        LikeData like = holder.likes.get(position);
        Intent intent = new Intent(holder.activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", like.getUserId());
        bundle.putString("userName", like.getUserName());
        bundle.putString("avatar", like.getAvatar());
        bundle.putInt("userType", like.getUserType());
        intent.putExtras(bundle);
        holder.activity.startActivity(intent);
    }
}
