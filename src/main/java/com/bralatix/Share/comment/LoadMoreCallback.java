/*
 * Response handler for a load-more request. Each outcome calls p() on the list view; success then
 * passes the JSON to onMoreLoaded, and failure shows the load-more failure toast.
 */
package com.bralatix.Share.comment;

import android.widget.Toast;

import com.rocomo.R;

import org.json.JSONObject;

final class LoadMoreCallback extends com.a.a.a.g
{

    private CommentListActivity activity;
    /**
     * Captured when the request is made, so a later mode switch does not change how this response
     * is applied.
     */
    private boolean reloading;

    LoadMoreCallback(CommentListActivity commentlistactivity, boolean flag)
    {
        activity = commentlistactivity;
        reloading = flag;
    }

    @Override
    public final void a(Throwable throwable)
    {
        StringBuilder stringbuilder = new StringBuilder(" onFailure");
        stringbuilder.append(throwable.toString());
        activity.listView.p();
        Toast.makeText(activity, activity.getString(R.string.src_loadmorelistfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a()
    {
        activity.listView.p();
    }

    @Override
    public final void a(JSONObject jsonobject)
    {
        activity.listView.p();
        activity.onMoreLoaded(jsonobject, reloading);
    }
}
