/*
 * Handles the reply to a comment request for one row. The success code removes that comment from
 * the adapter's list and sends message 9, E03000 redirects to login, and other codes show the
 * server message. Network failures are ignored.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;

import org.json.JSONObject;

/**
 * 删除评论回调：成功时从列表去掉该评论，消息9把评论数减一。
 */
final class CommentActionCallback extends com.a.a.a.g {
    private CommentListAdapter holder;
    private int position;

    CommentActionCallback(CommentListAdapter commentlistadapter, int position) {
        holder = commentlistadapter;
        this.position = position;
    }

    @Override
    public final void a(Throwable throwable) {
    }

    @Override
    public final void a(JSONObject jsonobject) {
        try {
            String code = jsonobject.getString("code");
            String msg = jsonobject.getString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                // Index 0 holds the header placeholder, so only positions 1 to size - 1 are
                // removed. Message 9 is still sent when the position falls outside that range.
                if (position > 0 && position < holder.comments.size()) {
                    holder.comments.remove(position);
                }
                Message message = new Message();
                message.what = 9;
                holder.handler.sendMessage(message);
            } else if (code.equals("E03000")) {
                LoginRedirect.redirect(holder.activity);
            } else {
                Toast.makeText(holder.activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
