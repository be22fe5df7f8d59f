/*
 * Handles the reply to an uploaded image or video in ClubDialogActivity. A code holding "N" builds
 * a ClubMessage from ClubSendData and the sender's own profile fields, then appends it, stores it
 * and sends it over chatSender. The no-argument override hides the progress and makes addBtn
 * clickable again.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.bralatix.MyInformation.socket.SocketMessage;
import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.javaBean.Socket.ClubSendData;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import java.util.Date;

import org.json.JSONObject;

/**
 * An image or video sent to the club: the message the server made of it (data, ClubSendData) is
 * shown, kept in the local database and passed on over the socket.
 */
final class UploadImageResponseHandler extends com.a.a.a.g {
	private ClubDialogActivity activity;

	UploadImageResponseHandler(ClubDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		String code = response.optString("code");
		if (code.contains("N")) {
			ClubSendData data = SocketMessage.getGson().fromJson(response.optString("data"), ClubSendData.class);
			ClubMessage message = new ClubMessage();
			message.setClubId(data.getClubId());
			// The time is the device's current time, not one from the server.
			message.setCreateTime(new Date());
			message.setClubMessageId(data.getClubMessageId());
			message.setMessageContent(data.getMessageContent());
			message.setMessageType(data.getMessageType());
			// Sender fields come from the activity, since the message is the local user's own.
			message.setUserType(activity.userType);
			message.setAvatar(activity.avatar);
			message.setUserName(activity.userName);
			message.setUserId(activity.userId);
			activity.messages.add(message);
			activity.clubMessageDb.insert(message);
			activity.messageAdapter.notifyDataSetChanged();
			// When the socket is not connected the message is still shown and stored locally but
			// is not passed on.
			if (activity.chatSender.isConnected()) {
				activity.chatSender.send(SocketMessage.encodeClubSend(data));
			}
			activity.listView.b(activity.messages.size());
		} else if (code.equals("E03000")) {
			LoginRedirect.redirect(activity);
		} else {
			Toast.makeText(activity, response.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void a(Throwable error) {
		Toast.makeText(activity, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
		activity.addBtn.setClickable(true);
	}
}
