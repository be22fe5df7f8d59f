/*
 * Sends message 33 to the adapter's handler for one row. The bundle carries the row's extra, album
 * id, name and the e() value of its music object.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

final class DetailClickListener implements View.OnClickListener {
    private MusicAlbumAdapter adapter;
    private int position;

    DetailClickListener(final MusicAlbumAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        final Message message = new Message();
        message.what = 33;
        final Bundle bundle = new Bundle();
        // Extra is stored under an empty-string key, so the receiver must read it with that same
        // key.
        bundle.putString("", ((MusicItem) this.adapter.items.get(this.position)).getExtra());
        bundle.putString("albumid", this.adapter.items.get(this.position).getAlbumId());
        bundle.putString("name", this.adapter.items.get(this.position).getName());
        // The row's music object must be non-null here, or this call throws.
        bundle.putString("url", this.adapter.items.get(this.position).getMusic().e());
        message.setData(bundle);
        this.adapter.handler.sendMessage(message);
    }
}
