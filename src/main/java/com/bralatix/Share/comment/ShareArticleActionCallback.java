/*
 * Handles the reply to an article like or unlike request: on the success code it updates the
 * shared article Bundle in the adapter and posts a message to the adapter's handler, while other
 * codes lead to the login redirect or a toast of the server message.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 文章点赞/取消点赞回调。type 1 = like: isLiked becomes 2 (the "+1" shows once) and message 33
 * puts the user into the like list; any other type = unlike: isLiked 0 and message 44.
 */
final class ShareArticleActionCallback extends com.a.a.a.g {
    private CommentListAdapter holder;
    private int type;

    ShareArticleActionCallback(CommentListAdapter commentlistadapter, int type) {
        holder = commentlistadapter;
        this.type = type;
    }

    @Override
    public final void a(Throwable throwable) {
        // Only the generic failure string is shown; shareInfo and the handler are left untouched.
        Toast.makeText(holder.activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a(JSONObject jsonobject) {
        try {
            String code = jsonobject.getString("code");
            String msg = jsonobject.getString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                Message message = new Message();
                if (type == 1) {
                    holder.shareInfo.putInt("isLiked", 2);
                    // The count moves with the flag, e.g. likenum 5 becomes 6 on a like and back
                    // to 5 on the following unlike.
                    holder.shareInfo.putInt("likenum", holder.shareInfo.getInt("likenum") + 1);
                    message.what = 33;
                } else {
                    holder.shareInfo.putInt("isLiked", 0);
                    holder.shareInfo.putInt("likenum", holder.shareInfo.getInt("likenum") - 1);
                    message.what = 44;
                }
                // shareInfo is written before the message is sent, so whatever the handler does
                // for 33 or 44 reads the new flag and count.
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
