/*
 * Sleeps one second on a background thread, then, back on the UI thread, calls reloadComments with
 * the activity's reloading flag; the background step's string reaches only the base onPostExecute.
 */
package com.bralatix.Share.comment;

import android.os.AsyncTask;

final class RefreshTask extends AsyncTask
{

    private CommentListActivity activity;

    private RefreshTask(CommentListActivity commentlistactivity)
    {
        activity = commentlistactivity;
    }

    RefreshTask(CommentListActivity commentlistactivity, byte byte0)
    {
        this(commentlistactivity);
    }

    @Override
    protected final Object doInBackground(Object[] aobj)
    {
        return simulateRefresh();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        String s = (String)obj;
        // The flag is read at completion, not at start, so a mode switch made during the wait
        // decides which list is reloaded.
        activity.reloadComments(activity.reloading);
        super.onPostExecute(s);
    }

    private static String simulateRefresh()
    {
        try
        {
            Thread.sleep(1000L);
        }
        catch(InterruptedException interruptedexception)
        {
        }
        return "Added after refresh...I add";
    }
}
