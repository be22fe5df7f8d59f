/*
 * Opens MusicAuditionActivity for one list row and passes it the row's name and network path. When
 * the row's music object reports h() of 16, it also passes a local path from e() and sets hasdl to
 * true.
 */
package com.bralatix.MyCars.MusicSetting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AuditionClickListener implements View.OnClickListener {
    private MusicAlbumAdapter adapter;
    private int position;
    /**
     * The row's music object. Its h() value decides whether a local path is sent.
     */
    private com.xckevin.a.p music;

    AuditionClickListener(final MusicAlbumAdapter adapter, final int position, final com.xckevin.a.p music) {
        this.adapter = adapter;
        this.position = position;
        this.music = music;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent(this.adapter.context, MusicAuditionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", this.adapter.items.get(this.position).getName());
        bundle.putString("netpath", this.adapter.items.get(this.position).getNetPath());
        // Stays false unless localpath is added, so the receiving activity can tell whether that
        // key is present.
        boolean b = false;
        if (this.music.h() == 16) {
            bundle.putString("localpath", music.e());
            b = true;
        }
        bundle.putBoolean("hasdl", b);
        intent.putExtras(bundle);
        this.adapter.context.startActivity(intent);
    }
}
