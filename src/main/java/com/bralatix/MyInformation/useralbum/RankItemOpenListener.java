/*
 * Opens AlbumActivity with the item's userId, userName and avatar as extras; RankAdapter attaches
 * it to the head image of the detail row at position 0.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class RankItemOpenListener implements View.OnClickListener {
    private RankAdapter adapter;
    private PictureUploadCallback item;

    RankItemOpenListener(RankAdapter paramRankAdapter,
                         PictureUploadCallback paramPictureUploadCallback) {
        adapter = paramRankAdapter;
        item = paramPictureUploadCallback;
    }

    @Override
    public final void onClick(View arg6) {
        Intent intent = new Intent(adapter.activity, AlbumActivity.class);
        Bundle bundle = new Bundle();
        // The bundle carries the same three keys as RankItemClickListener, and the two must stay
        // in step.
        bundle.putString("userId", item.getUserId());
        bundle.putString("userName", item.getUserName());
        bundle.putString("avatar", item.getAvatar());
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }

}
