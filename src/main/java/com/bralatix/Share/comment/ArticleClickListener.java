/*
 * On click, hands the shared article's id from the adapter's share bundle to postShareArticle with
 * 0 as the second argument.
 */
package com.bralatix.Share.comment;

import android.view.View;

final class ArticleClickListener
    implements android.view.View.OnClickListener
{

    private CommentListAdapter holder;

    ArticleClickListener(CommentListAdapter commentlistadapter)
    {
        holder = commentlistadapter;
    }

    @Override
    public final void onClick(View view)
    {
        String s = holder.shareInfo.getString("shareArticleId");
        holder.postShareArticle(s, 0);
    }
}
