/*
 * Turns the list's two refresh callbacks into background tasks: a() starts a LoadMoreTask and b()
 * starts a RefreshTask, both bound to the same activity.
 */
package com.bralatix.Share.comment;

import android.widget.ListView;

final class CommentRefreshListener
    implements com.handmark.pulltorefresh.library.m_2<ListView>
{

    private CommentListActivity activity;

    CommentRefreshListener(CommentListActivity commentlistactivity)
    {
        activity = commentlistactivity;
    }

    @Override
    public final void a()
    {
        new LoadMoreTask(activity, (byte) 0).execute(new Void[0]);
    }

    @Override
    public final void b()
    {
        new RefreshTask(activity, (byte) 0).execute(new Void[0]);
    }
}
