/*
 * Forwards a click to the adapter's postShareArticle with the shared article's id and 0, acting
 * exactly like the article and comment click listeners.
 */
package com.bralatix.Share.comment;

import android.view.View;

final class ArticleTapListener
    implements android.view.View.OnClickListener
{

    private CommentListAdapter holder;

    ArticleTapListener(CommentListAdapter commentlistadapter)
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
