/*
 * On click, sends message 77 through the adapter's handler, the code CommentHandler handles by
 * setting reloading to false and list mode 2.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.view.View;

final class ReloadBottomClickListener
    implements android.view.View.OnClickListener
{

    private CommentListAdapter holder;

    ReloadBottomClickListener(CommentListAdapter commentlistadapter)
    {
        holder = commentlistadapter;
    }

    @Override
    public final void onClick(View view)
    {
        Message message = new Message();
        message.what = 77;
        holder.handler.sendMessage(message);
    }
}
