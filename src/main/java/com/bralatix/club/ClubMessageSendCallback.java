/*
 * Handles the reply to sending a chat message on the club dialogue screen. A code containing N
 * counts as success: the data field is parsed into ClubSendData and turned into a ClubMessage
 * stamped with the local time and the sender's own profile. That message is appended to the list
 * and stored in clubMessageDb, and it is sent on over chatSender when that is connected. a()
 * re-enables sendBtn and hides progress.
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

final class ClubMessageSendCallback extends com.a.a.a.g {
    private ClubDialogActivity activity;

    ClubMessageSendCallback(ClubDialogActivity paramClubDialogActivity) {
        this.activity = paramClubDialogActivity;
    }

    @Override
    public final void a(Throwable paramThrowable) {
        Toast.makeText(this.activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a() {
        this.activity.sendBtn.setClickable(true);
        this.activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void a(JSONObject paramJSONObject) {
        try {
            String code = paramJSONObject.getString("code");
            String msg = paramJSONObject.getString("message");
                // Codes are matched by content: any code containing N is success, E03000 sends the
                // user to login, other codes containing E show the server message, and anything
                // else is ignored.
                if (code.contains("N")) {

                    ClubSendData clubSendData = SocketMessage.getGson().fromJson(paramJSONObject.getString("data"), ClubSendData.class);
                    ClubMessage clubMessage = new ClubMessage();
                    clubMessage.setClubId(clubSendData.getClubId());
                    // The creation time is the device clock when the reply arrives, not a value
                    // from the server.
                    clubMessage.setCreateTime(new Date());
                    clubMessage.setClubMessageId(clubSendData.getClubMessageId());
                    clubMessage.setMessageContent(clubSendData.getMessageContent());
                    clubMessage.setUserType(this.activity.userType);
                    clubMessage.setAvatar(this.activity.avatar);
                    clubMessage.setUserName(this.activity.userName);
                    clubMessage.setMessageType(clubSendData.getMessageType());
                    clubMessage.setUserId(this.activity.userId);
                    this.activity.messages.add(clubMessage);
                    this.activity.clubMessageDb.insert(clubMessage);
                    this.activity.messageAdapter.notifyDataSetChanged();
                    // When chatSender is not connected, the message is still kept and stored
                    // locally but not forwarded.
                    if (this.activity.chatSender.isConnected()) {
                        this.activity.chatSender.send(SocketMessage.encodeClubSend(clubSendData));
                    }
                    this.activity.dialogueEditText.setText("");
                    this.activity.listView.b(this.activity.messages.size());


                } else if (code.equals("E03000")) {
                    LoginRedirect.redirect(this.activity);
                } else if (code.contains("E")) {
                    Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
                }

        } catch (Exception e) {
            // Any failure, including JSON or parse errors, is only printed. If it happens before
            // the add, the list is left unchanged.
            e.printStackTrace();

        }
    }
}
