/*
 * Applies updates to the comment screen keyed by message.what, changing fields of the shared
 * activity. Codes 88 and 77, sent by the reload click listeners, switch the adapter to list mode 1
 * or 2 and either reuse or load data. Codes 33 and 44 add or remove the user's own like locally,
 * and 71 and 9 adjust the comment count. Code 111 returns a result and closes the screen, and 123
 * prepares a reply.
 */
package com.bralatix.Share.comment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.bralatix.javaBean.Share.LikeData;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import java.text.SimpleDateFormat;
import java.util.Date;

final class CommentHandler extends Handler
{

    private CommentListActivity activity;

    CommentHandler(CommentListActivity commentlistactivity)
    {
        activity = commentlistactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what){
        case 88: // 'X'
        {
            // Set before the load below because loadComments receives this flag; case 77 sets it
            // to false for the likes list.
            activity.reloading = true;
            activity.adapter.setListMode(1);
            // Exactly 31 comments passes BOTH to the list view, and any other size passes
            // PULL_FROM_START; for example, 20 comments gives PULL_FROM_START.
            if(31 == activity.topComments.size())
            {
                activity.listView.a(com.handmark.pulltorefresh.library.j.BOTH);
            } else
            {
                activity.listView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
            }
            // With one entry or fewer a load is started; otherwise the loaded entries are kept and
            // b(1) is called on the list view.
            if(activity.topComments.size() <= 1)
            {
                activity.loadComments(activity.reloading);
                activity.adapter.notifyDataSetChanged();
            } else
            {
                activity.listView.b(1);
                activity.adapter.notifyDataSetChanged();
            }
            break;
        }
        case 77: // 'M'
        {
            activity.reloading = false;
            activity.adapter.setListMode(2);
            if(31 == activity.likes.size())
            {
                activity.listView.a(com.handmark.pulltorefresh.library.j.BOTH);
            } else
            {
                activity.listView.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
            }
            // Likes are kept when there are more than two, or exactly two whose second has a
            // non-empty userId. Two entries whose second has an empty userId, like the one case 33
            // inserts, start a load instead.
            if(activity.likes.size() > 1 && (activity.likes.size() != 2 || !activity.likes.get(1).getUserId().equals("")))
            {
                activity.listView.b(1);
                activity.adapter.notifyDataSetChanged();
            } else
            {
                activity.loadComments(activity.reloading);
                activity.adapter.notifyDataSetChanged();
            }
            break;
        }
        case 44: // ','
        {
            // Unlike: the count drops, the state resets to 0, and the current user's entry is
            // found by name, ignoring case, from index 1 on.
            activity.likeCount--;
            activity.likeState = 0;
            // the first entry of the list is skipped
            int index = -1;
            for(int i = 1; i < activity.likes.size(); i++)
                if(activity.likes.get(i).getUserName().equalsIgnoreCase(AppConfig.userName))
                {
                    index = i;
                    break;
                }

            // If no name matches, for example in a list holding only its first entry, nothing is
            // removed, though the count still drops.
            if(-1 != index)
                activity.likes.remove(index);
            activity.adapter.setLikes(activity.likes);
            activity.adapter.notifyDataSetChanged();
            break;
        }
        case 33: // '!'
        {
            // Like: a local entry with an empty userId and the current time is inserted at index
            // 1, right after the first entry, so it shows without a server round trip.
            activity.likeCount++;
            activity.likeState = 1;
            LikeData likedata = new LikeData();
            if(AppConfig.userData != null)
            {
                if(AppConfig.userData.getAvatar() != null)
                    likedata.setAvatar(AppConfig.userData.getAvatar());
                else
                    likedata.setAvatar("");
            } else
            {
                likedata.setAvatar("");
            }
            likedata.setUserName(AppConfig.userName);
            likedata.setUserId("");
            likedata.setUserType(0);
            Date date = new Date();
            // The pattern puts two spaces between the date part and the time part.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            likedata.setCreateTime(simpledateformat.format(date));
            activity.likes.add(1, likedata);
            activity.adapter.setLikes(activity.likes);
            activity.adapter.notifyDataSetChanged();
            break;
        }
        case 71: // 'G'
        {
            // After a post the count is raised, republished to the adapter through adapterArgs,
            // and the list is reloaded so the new comment appears.
            activity.commentCount++;
            activity.adapterArgs.putInt("commentnum", activity.commentCount);
            activity.adapter.setShareInfo(activity.adapterArgs);
            activity.adapter.notifyDataSetChanged();
            activity.loadComments(activity.reloading);
            break;
        }
        case 9: // '\t'
        {
            // Lowers and republishes the count only; unlike case 71, no reload follows.
            activity.commentCount--;
            activity.adapterArgs.putInt("commentnum", activity.commentCount);
            activity.adapter.setShareInfo(activity.adapterArgs);
            activity.adapter.notifyDataSetChanged();
            break;
        }
        case 111: // 'o'
        {
            // Reuses the launching intent to return this screen's position with result code 111,
            // then closes.
            Intent intent = activity.getIntent();
            Bundle bundle = new Bundle();
            bundle.putInt("position", activity.getPosition());
            intent.putExtras(bundle);
            activity.setResult(111, intent);
            activity.finish();
            break;
        }
        case 123: // '{'
        {
            Bundle bundle1 = message.getData();
            // The reply target comes from the message's data bundle. The hint shows the reply
            // label and the name, and the keyboard opens on the focused edit box.
            activity.replyToUserId = bundle1.getString("replyToUserId");
            activity.replyUserName = bundle1.getString("replyUserName");
            activity.commentEdit.setHint(activity.getString(R.string.src_reply) + ":" + activity.replyUserName);
            activity.commentEdit.requestFocus();
            ((InputMethodManager)activity.commentEdit.getContext().getSystemService("input_method")).showSoftInput(activity.commentEdit, 0);
            break;
        }
        default:
            break;
        }
    }
}
