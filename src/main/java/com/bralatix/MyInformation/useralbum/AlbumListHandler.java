/*
 * Receives the ranking-list response for a RankFragment and forwards it to onRankListLoaded; on a
 * Throwable it shows a toast, unless the fragment is destroyed or the base handler set handled.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Context;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseJsonResponseHandler;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 请求列表回调
 */
final class AlbumListHandler extends BaseJsonResponseHandler {
    private RankFragment albumFragment;

    AlbumListHandler(RankFragment rankFragment, Context context) {
        super(context);
        albumFragment = rankFragment;
    }

    @Override
    public final void a(Throwable arg1) {
        // Once the fragment reports destroyed, all work is skipped, including the base call.
        if (!albumFragment.destroyed) {
            super.a(arg1);
            if (!handled)
                Toast.makeText(
                        albumFragment.getActivity(),
                        albumFragment.getActivity().getString(
                                R.string.src_getlistfail), Toast.LENGTH_SHORT)
                        .show();
        }
    }

    @Override
    public final void a(JSONObject response) {
        super.a(response);
        if (handled)
            return;
        String result = response.toString();
        // In week-rank mode, tempList is emptied before loading; if tempList is null the method
        // returns and onRankListLoaded is never called.
        if (AppConfig.isWeekRank) {
            try {
                if (albumFragment.tempList == null) {
                    return;
                }
                albumFragment.tempList.clear();
            } catch (Exception e) {
            }
        }
        albumFragment.onRankListLoaded(response);
    }
}
