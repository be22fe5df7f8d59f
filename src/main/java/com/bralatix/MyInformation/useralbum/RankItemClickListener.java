/*
 * Opens AlbumActivity from the adapter's activity, with the clicked item's userId, userName and
 * avatar in the extras bundle; RankAdapter attaches it to the avatar of each ordinary row.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class RankItemClickListener implements View.OnClickListener {
    private RankAdapter adapter;
    private PictureUploadCallback item;

    RankItemClickListener(RankAdapter rankAdapter, PictureUploadCallback paramPictureUploadCallback) {
        adapter = rankAdapter;
        item = paramPictureUploadCallback;
    }

    @Override
    public final void onClick(View arg6) {
        Intent intent = new Intent(adapter.activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // RankItemOpenListener sends the same three keys, so a key change here needs the same
        // change there.
        bundle.putString("userId", item.getUserId());
        bundle.putString("userName", item.getUserName());
        bundle.putString("avatar", item.getAvatar());
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
