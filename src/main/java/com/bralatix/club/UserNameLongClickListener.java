/*
 * On a long press of a chat avatar, sends a message carrying the author's user name to the
 * adapter's handler.
 */
package com.bralatix.club;

import android.os.Message;
import android.view.View;

import com.bralatix.ble.dao.ClubMessage;

final class UserNameLongClickListener implements View.OnLongClickListener {
    private ClubMessageAdapter adapter;
    private ClubMessage message;

    UserNameLongClickListener(ClubMessageAdapter adapter, ClubMessage message) {
        super();
        this.adapter = adapter;
        this.message = message;
    }

    public boolean onLongClick(final View v) {
        // obtainMessage ties the message to this handler, and the name goes in obj.
        Message mes = adapter.handler.obtainMessage();
        mes.what = 79;
        mes.obj = message.getUserName();
        adapter.handler.sendMessage(mes);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
