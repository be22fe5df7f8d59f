/*
 * Handles the server's reply to posting a comment, with the JSON code deciding the outcome. The
 * success code hides the loading view, shows a toast, and sends message 71 so CommentHandler
 * raises the count and reloads; it then clears the edit box and the reply target. E03000 hands off
 * to LoginRedirect, and any other code shows the server's own message.
 */
package com.bralatix.Share.comment;

import android.view.View;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

final class PostCommentCallback extends com.a.a.a.g
{

    private CommentListActivity activity;

    PostCommentCallback(CommentListActivity commentlistactivity)
    {
        activity = commentlistactivity;
    }

    @Override
    public final void a(Throwable throwable)
    {
        StringBuilder stringbuilder = new StringBuilder(" onFailure");
        stringbuilder.append(throwable.toString());
        // On failure the loading view is hidden and a generic failure toast is shown; the typed
        // text is kept.
        activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_commentfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a(JSONObject jsonobject)
    {
        try
        {
            // getString throws if code or message is missing, which lands in the catch below and
            // only hides the loading view.
            String code = jsonobject.getString("code");
            String msg = jsonobject.getString("message");
            if(code.equals(AppConfig.SUCCESS_CODE))
            {
                activity.loadingView.setVisibility(View.GONE);
                Toast.makeText(activity, activity.getString(R.string.src_commentsuccess), Toast.LENGTH_SHORT).show();
                Message message = new Message();
                message.what = 71;
                activity.handler.sendMessage(message);
                activity.commentEdit.setText("");
                activity.commentEdit.setHint("");
                // The reply target is cleared so the next post is not sent as a reply to this
                // user.
                activity.replyUserName = "";
                activity.replyToUserId = "";
            } else
            if(code.equals("E03000"))
            {
                // This is the only branch that leaves the loading view's visibility unchanged.
                LoginRedirect.redirect(activity);
            } else
            {
                activity.loadingView.setVisibility(View.GONE);
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception exception)
        {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
