/*
 * Sleeps one second on a background thread, then, back on the UI thread, calls loadComments with
 * the activity's reloading flag as read at completion and calls p() on the list view.
 */
package com.bralatix.Share.comment;

import android.os.AsyncTask;

final class LoadMoreTask extends AsyncTask
{

    private CommentListActivity activity;

    private LoadMoreTask(CommentListActivity commentlistactivity)
    {
        activity = commentlistactivity;
    }

    /**
     * The byte parameter only selects this package-visible constructor; its value is ignored.
     */
    LoadMoreTask(CommentListActivity commentlistactivity, byte byte0)
    {
        this(commentlistactivity);
    }

    @Override
    protected final Object doInBackground(Object[] aobj)
    {
        return simulateLoadMore();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        String s = (String)obj;
        activity.loadComments(activity.reloading);
        activity.listView.p();
        super.onPostExecute(s);
    }

    private static String simulateLoadMore()
    {
        try
        {
            // An interrupt only ends the wait early; the result stays the same.
            Thread.sleep(1000L);
        }
        catch(InterruptedException interruptedexception)
        {
        }
        return "Added after refresh...I add";
    }
}
