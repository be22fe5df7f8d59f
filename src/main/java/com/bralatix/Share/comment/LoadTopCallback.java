/*
 * Response handler for the first page. On success it makes the list view visible and passes the
 * JSON to onTopLoaded; the no-argument a() calls setLoading with the flag captured at creation
 * before the base class's a().
 */
package com.bralatix.Share.comment;

import android.view.View;
import org.json.JSONObject;

final class LoadTopCallback extends com.a.a.a.g
{

    private CommentListActivity activity;
    private boolean reloading;

    LoadTopCallback(CommentListActivity commentlistactivity, boolean flag)
    {
        activity = commentlistactivity;
        reloading = flag;
    }

    @Override
    public final void a(Throwable throwable)
    {
        StringBuilder stringbuilder = new StringBuilder(" onFailure");
        stringbuilder.append(throwable.toString());
    }

    @Override
    public final void a()
    {
        // Runs before super.a() so the activity sees the captured flag first.
        activity.setLoading(reloading);
        super.a();
    }

    @Override
    public final void a(JSONObject jsonobject)
    {
        activity.listView.setVisibility(View.VISIBLE);
        activity.onTopLoaded(jsonobject, reloading);
    }
}
