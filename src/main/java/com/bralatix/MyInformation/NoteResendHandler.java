/*
 * Handles the server's reply to a resent note: on a code containing N it decodes data into
 * NoteSendData, appends a NoteMessage with the device time and returned content, clears the input,
 * scrolls to the newest message and, if the socket is connected, forwards the encoded data over
 * it. E03000 redirects to login, other codes containing E toast the server message, and the
 * Throwable override toasts the request-fail string.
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

final class NoteResendHandler extends com.a.a.a.g{
	
	private NoteDialogueActivity activity;

	NoteResendHandler(NoteDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Throwable throwable) {
		Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
	}
	
	@Override
    public void a() {
		super.a();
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
				// Device time formatted with HH, so the midnight hour prints as 00.
				item.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				item.setMessageContent(data.getMessageContent());
				activity.messages.add(item);
				activity.adapter.notifyDataSetChanged();
				
				activity.inputEdit.setText("");
				activity.listView.b(activity.messages.size());
				NoteDialogueActivity.scrollToLatest(activity);
				
				// When the socket is down the message still shows locally but nothing is pushed
				// over the socket.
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
