/*
 * Handles socket events for NoteDialogueActivity. An incoming note is parsed with the shared Gson,
 * appended to activity.messages with the device's current time, signalled to the activity handler
 * as 1101, and confirmed back through activity.socket. A failed connection and a closed socket
 * both send 1102.
 */
package com.bralatix.MyInformation;

import com.bralatix.MyInformation.socket.SocketClient;
import com.bralatix.MyInformation.socket.SocketMessage;
import com.bralatix.javaBean.Socket.NoteMessageConfirmData;
import com.bralatix.javaBean.Socket.NoteMessageData;
import com.bralatix.javaBean.Socket.SocketData;

import java.text.SimpleDateFormat;
import java.util.Date;

final class NoteSocketCallback extends SocketClient {
	/**
	 * 父Activity
	 */
	private NoteDialogueActivity activity;

	NoteSocketCallback(final NoteDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNoteReceived(final String json) {
		final NoteMessageData data = SocketMessage.getGson().fromJson(json, NoteMessageData.class);

		final NoteMessage message = new NoteMessage();

		// The time comes from the device clock when the note is received, not from the JSON, in
		// the same "yyyy-MM-dd HH:mm" shape that NoteListCallback builds.
		String mDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());

		message.setCreateTime(mDateTime);
		message.setMessageContent(data.getMessageContent());
		message.setUserId(data.getUserId());
		message.setMessageId(data.getMessageId());
		// Appended at the end, so the newest note is last, matching the order NoteListCallback
		// produces.
		activity.messages.add(message);
		activity.handler.sendEmptyMessage(1101);

		// 确认收到消息
		final NoteMessageConfirmData confDta = new NoteMessageConfirmData();
		// The confirmation mirrors the note: its userId is the note's toUserId and its fromUserId
		// is the note's sender.
		confDta.setUserId(data.getToUserId());
		confDta.setMessageId(data.getMessageId());
		confDta.setFromUserId(data.getUserId());
		final SocketClient client = activity.socket;
		final SocketData socketData = new SocketData();
		socketData.setConnectionType(1);
		socketData.setInfoType(110011);
		socketData.setData(confDta);
		// "#\t#" is appended after the JSON before sending; connection type 1 and info type 110011
		// are passed on unchanged.
		client.send(SocketMessage.getGson().toJson(socketData) + "#\t#");
	}

	@Override
	public final void onClubReceived(final String json) {
	}

	@Override
	public final void onConnectFailed() {
		// A failed connection and a close share handler code 1102, so the activity's handler
		// treats them alike.
		activity.handler.sendEmptyMessage(1102);
	}

	@Override
	public final void onClosed() {
		activity.handler.sendEmptyMessage(1102);
	}
}
