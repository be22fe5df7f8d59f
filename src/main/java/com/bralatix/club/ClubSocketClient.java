package com.bralatix.club;

import android.os.Handler;

import com.bralatix.MyInformation.socket.SocketClient;
import com.bralatix.MyInformation.socket.SocketMessage;
import com.bralatix.javaBean.Socket.ClubMessageConfirmData;
import com.bralatix.javaBean.Socket.ClubSendData;

/**
 * The chat socket of a club chat. A club message pushed to us (infoType 110002) is confirmed
 * (110012); when it is this club's, the chat loads the new messages (ClubDialogHandler what 1).
 */
final class ClubSocketClient extends SocketClient {
	private ClubDialogActivity activity;
	private Handler handler;

	ClubSocketClient(ClubDialogActivity activity) {
		this.activity = activity;
		this.handler = new ClubDialogHandler(activity);
	}

	@Override
	public final void onClubReceived(String json) {
		ClubSendData data = SocketMessage.getGson().fromJson(json, ClubSendData.class);
		ClubMessageConfirmData confirm = new ClubMessageConfirmData();
		confirm.setUserId(activity.userId);
		confirm.setClubId(data.getClubId());
		confirm.setClubMessageId(data.getClubMessageId());
		send(SocketMessage.encodeClubConfirm(confirm));
		if (activity.clubId.equals(data.getClubId())) {
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public final void onNoteReceived(String json) {
	}

	@Override
	public final void onClosed() {
	}

	@Override
	public final void onConnectFailed() {
	}
}
