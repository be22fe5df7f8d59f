/*
 * Acts on a tapped comment row according to who wrote it. The current user's comment opens a
 * one-item delete dialog, whose choice calls requestCommentAction with the comment id and row
 * position. Anyone else's comment sends message 123 carrying the author's id and name. The same
 * object serves as both the view click listener and the dialog item listener.
 */
package com.bralatix.Share.comment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.javaBean.Share.CommentData;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

/**
 * 点评论：自己的评论给出"删除"，别人的评论回复对方（消息123带replyToUserId和replyUserName）。
 */
final class CommentItemClickListener implements android.view.View.OnClickListener,
        DialogInterface.OnClickListener {
    private CommentListAdapter holder;
    private int position;

    CommentItemClickListener(CommentListAdapter commentlistadapter, int i) {
        holder = commentlistadapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        // position is fixed when the listener is built, so it must still point at the same row in
        // comments at tap time.
        CommentData comment = holder.comments.get(position);
        // Ownership matches on either a case-insensitive user name or an exact user id.
        // AppConfig.userData must be non-null whenever the name check fails.
        if (comment.getUserName().equalsIgnoreCase(AppConfig.userName)
                || comment.getUserId().equals(AppConfig.userData.getUserId())) {
            String[] items = {holder.activity.getString(R.string.src_del)};
            Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(holder.activity, R.style.AlertDialogCustom))
                    .setItems(items, this).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else {
            Message message = new Message();
            message.what = 123;
            Bundle bundle = new Bundle();
            bundle.putString("replyToUserId", comment.getUserId());
            bundle.putString("replyUserName", comment.getUserName());
            message.setData(bundle);
            holder.handler.sendMessage(message);
        }
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        if (i == 0) {
            holder.requestCommentAction(holder.comments.get(position).getShareArticleCommentId(), position);
        }
    }
}
