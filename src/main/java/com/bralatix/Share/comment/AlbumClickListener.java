/*
 * Opens the album screen for the author of the shared post on click. It copies the author's id,
 * name, avatar and type from the adapter's share bundle into the launch intent's extras.
 */
package com.bralatix.Share.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AlbumClickListener
    implements android.view.View.OnClickListener
{

    private CommentListAdapter holder;

    AlbumClickListener(CommentListAdapter commentlistadapter)
    {
        holder = commentlistadapter;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = new Intent(holder.activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("userId", holder.shareInfo.getString("userId"));
        bundle.putString("userName", holder.shareInfo.getString("userName"));
        bundle.putString("avatar", holder.shareInfo.getString("avatar"));
        // userType is read with getInt, so the share bundle must store it as an int; a missing or
        // differently typed entry yields 0.
        bundle.putInt("userType", holder.shareInfo.getInt("userType"));
        intent.putExtras(bundle);
        holder.activity.startActivity(intent);
    }
}
