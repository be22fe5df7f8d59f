/*
 * Opens the album screen for the writer of one comment. The writer's id, name, avatar and type are
 * read from the adapter's comment list at the index fixed when the listener was built.
 */
package com.bralatix.Share.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class CommentAlbumClickListener
    implements android.view.View.OnClickListener
{

    private CommentListAdapter holder;
    /**
     * Index into holder.comments fixed at construction but read only on click, so the list must
     * still hold an entry at this index then.
     */
    private int position;

    CommentAlbumClickListener(CommentListAdapter commentlistadapter, int i)
    {
        holder = commentlistadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(holder.activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", holder.comments.get(position).getUserId());
        bundle.putString("userName", holder.comments.get(position).getUserName());
        bundle.putString("avatar", holder.comments.get(position).getAvatar());
        bundle.putInt("userType", holder.comments.get(position).getUserType());
        intent.putExtras(bundle);
        holder.activity.startActivity(intent);
    }
}
