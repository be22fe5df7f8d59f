/*
 * On click, sends message 88 through the adapter's handler, the code CommentHandler handles by
 * setting reloading to true and list mode 1.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.view.View;

final class ReloadTopClickListener
    implements android.view.View.OnClickListener
{

    private CommentListAdapter holder;

    ReloadTopClickListener(CommentListAdapter commentlistadapter)
    {
        holder = commentlistadapter;
    }

    @Override
    public final void onClick(View view)
    {
        Message message = new Message();
        message.what = 88;
        holder.handler.sendMessage(message);
    }
}
