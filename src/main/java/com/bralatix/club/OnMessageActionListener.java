/*
 * Receives red packet taps from the chat list, with the message and the red packet id parsed for
 * it.
 */
package com.bralatix.club;

import com.bralatix.ble.dao.ClubMessage;

public interface OnMessageActionListener {
    public void onRedPacketClick(ClubMessage message, int id);
}
