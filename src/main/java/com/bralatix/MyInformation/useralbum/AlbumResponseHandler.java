/*
 * Each override first checks activity.destroyed and does nothing once it is set. Errors go to
 * onLoadFailed with the same more flag, so the toast names the request that failed, and the
 * no-argument override calls p() on the list view.
 */
package com.bralatix.MyInformation.useralbum;

import org.json.JSONObject;

/**
 * 相册请求回调：第一页交给onAlbumLoaded，下一页交给onMoreSharesLoaded；结束时收起下拉。
 */
final class AlbumResponseHandler extends com.a.a.a.g {
    private AlbumActivity activity;
    private boolean more;

    AlbumResponseHandler(AlbumActivity activity, boolean more) {
        this.activity = activity;
        this.more = more;
    }

    @Override
    public final void a(Throwable error) {
        if (!activity.destroyed)
            activity.onLoadFailed(more);
    }

    @Override
    public final void a() {
        if (!activity.destroyed)
            activity.listView.p();
    }

    @Override
    public final void a(JSONObject response) {
        if (activity.destroyed)
            return;
        if (more)
            activity.onMoreSharesLoaded(response);
        else
            activity.onAlbumLoaded(response);
    }
}
