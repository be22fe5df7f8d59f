/*
 * Handles the reply to sending a new note. A code containing N appends a NoteMessage built from
 * the returned NoteSendData, clears the input, scrolls to the latest message and relays the data
 * over the socket if it is connected; E03000 goes to the login redirect and other E codes toast
 * the message. Unlike the two resend handlers, the a() override here also makes the send button
 * clickable again, and the Throwable override shows the connect-fail string.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.bralatix.MyInformation.socket.SocketMessage;
import com.bralatix.javaBean.Socket.NoteSendData;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

final class NoteSendHandler extends com.a.a.a.g{
	
	private NoteDialogueActivity activity;

	NoteSendHandler(NoteDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Throwable throwable) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
	
	@Override
    public void a() {
		activity.sendButton.setClickable(true);
		activity.progressLayout.setVisibility(View.GONE);
    }
	
	@Override
	public void a(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if(code.contains("N")){
				NoteSendData data = SocketMessage.getGson().fromJson(response.getString("data"), NoteSendData.class);
				
				NoteMessage item = new NoteMessage();
				// Stamped with the device clock, not a server time. With HH the hour runs 0 to 23,
				// so 00:05 prints as 00:05.
				item.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				item.setMessageContent(data.getMessageContent());
				activity.messages.add(item);
				activity.adapter.notifyDataSetChanged();
				
				activity.inputEdit.setText("");
				activity.listView.b(activity.messages.size());
				NoteDialogueActivity.scrollToLatest(activity);
				
				// The local echo happens first, so the message appears even when the socket is
				// disconnected.
				if(activity.socket.isConnected()){
					activity.socket.send(SocketMessage.encodeNoteSend(data));
				}
			}else{
				if(code.equals("E03000")){
					LoginRedirect.redirect(activity);
				}else if(code.contains("E")){
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();;
		    	}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
