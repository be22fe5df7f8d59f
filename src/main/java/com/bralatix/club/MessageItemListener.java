package com.bralatix.club;

import com.bralatix.ble.dao.ClubMessage;

/**
 * A tapped red packet message shows the packet, remembering its id.
 */
final class MessageItemListener implements OnMessageActionListener {
	private ClubDialogActivity activity;

	MessageItemListener(ClubDialogActivity activity) {
		this.activity = activity;
	}

	public final void onRedPacketClick(ClubMessage message, int id) {
		activity.luckyMoneyDialog.setTag(id);
		activity.showLuckyMoneyDialog(message);
	}
}
