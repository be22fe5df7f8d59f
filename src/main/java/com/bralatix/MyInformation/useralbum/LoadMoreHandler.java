/*
 * Handles the load-more ranking response for a RankFragment: every overload calls listView.p()
 * first, then the JSONObject overload passes the response to onMoreRankListLoaded and the
 * Throwable overload shows a toast.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.rocomo.R;

import org.json.JSONObject;

/**
 * 加载更多列表回调
 */
final class LoadMoreHandler extends com.a.a.a.g {
    private RankFragment albumFragment;

    LoadMoreHandler(RankFragment rankFragment) {
        albumFragment = rankFragment;
    }

    @Override
    public final void a(Throwable arg1) {
        // Each overload checks destroyed first, so nothing touches the list view or the activity
        // after the fragment is gone.
        if (!albumFragment.destroyed) {
            StringBuilder builder = new StringBuilder(" onFailure");
            builder.append(arg1.toString());
            albumFragment.listView.p();
            Toast.makeText(
                    albumFragment.getActivity(),
                    albumFragment.getActivity().getString(
                            R.string.src_loadmorelistfail), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public final void a() {
        if (!albumFragment.destroyed)
            albumFragment.listView.p();
    }

    @Override
    public final void a(JSONObject response) {
        String result = response.toString();
        if (!albumFragment.destroyed) {
            albumFragment.listView.p();
            albumFragment.onMoreRankListLoaded(response);
        }
    }
}
