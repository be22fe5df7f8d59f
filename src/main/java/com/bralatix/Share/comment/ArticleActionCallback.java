/*
 * Reads code and message from the server reply. The success code sends message 111 to the
 * adapter's handler, E03000 redirects to login, and any other code shows the server message.
 * a(Throwable) shows a generic request-failure toast.
 */
package com.bralatix.Share.comment;

import android.os.Message;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 删除文章回调：成功时消息111把位置交回列表并关闭评论页。
 */
final class ArticleActionCallback extends com.a.a.a.g {
    private CommentListAdapter holder;

    ArticleActionCallback(CommentListAdapter commentlistadapter) {
        holder = commentlistadapter;
    }

    @Override
    public final void a(Throwable throwable) {
        Toast.makeText(holder.activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a(JSONObject jsonobject) {
        // A reply that lacks code or message throws inside the try and is ignored without any
        // feedback.
        try {
            String code = jsonobject.getString("code");
            String msg = jsonobject.getString("message");
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                Message message = new Message();
                message.what = 111;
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
