/*
 * Forwards a red packet tap to the adapter's listener, with the message and the id parsed when the
 * row was bound.
 */
package com.bralatix.club;

import android.view.View;

import com.bralatix.ble.dao.ClubMessage;

final class RedPacketClickListener implements View.OnClickListener {
    private ClubMessageAdapter adapter;
    private ClubMessage message;
    private int redPacketId;

    RedPacketClickListener(ClubMessageAdapter adapter, ClubMessage message, int redPacketId) {
        super();
        this.adapter = adapter;
        this.message = message;
        this.redPacketId = redPacketId;
    }

    public void onClick(View v) {
        // The listener is read at tap time, so one set after the row was drawn still receives the
        // tap. With none set, the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener
                    .onRedPacketClick(message, redPacketId);
        }
    }
}
