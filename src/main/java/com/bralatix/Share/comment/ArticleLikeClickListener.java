/*
 * On click, passes the shared article's id to the adapter's postShareArticle with 1, unlike the 0
 * sent by the article, comment and tap listeners.
 */
package com.bralatix.Share.comment;

import android.view.View;

final class ArticleLikeClickListener
    implements android.view.View.OnClickListener
{

    private CommentListAdapter holder;

    ArticleLikeClickListener(CommentListAdapter commentlistadapter)
    {
        holder = commentlistadapter;
    }

    @Override
    public final void onClick(View view)
    {
        String s = holder.shareInfo.getString("shareArticleId");
        holder.postShareArticle(s, 1);
    }
}
