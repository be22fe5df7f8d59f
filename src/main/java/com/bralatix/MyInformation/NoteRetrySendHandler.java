/*
 * Processes the reply to a retried send the same way as the resend path: a code containing N
 * parses data as NoteSendData, adds a NoteMessage stamped with device time, empties the input,
 * scrolls to the end and pushes the data over the socket when connected. E03000 leads to the login
 * redirect, other codes with E show the server message, and the Throwable override shows the
 * request-fail toast.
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

final class NoteRetrySendHandler extends com.a.a.a.g{
	
	private NoteDialogueActivity activity;

	NoteRetrySendHandler(NoteDialogueActivity activity) {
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
				// A parse failure here is caught below, so nothing is appended and the input keeps
				// its text.
				NoteSendData data = SocketMessage.getGson().fromJson(response.getString("data"), NoteSendData.class);
				
				NoteMessage item = new NoteMessage();
				// Device time with HH, where the hour runs 0 to 23.
				item.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
				item.setMessageContent(data.getMessageContent());
				activity.messages.add(item);
				activity.adapter.notifyDataSetChanged();
				
				activity.inputEdit.setText("");
				activity.listView.b(activity.messages.size());
				NoteDialogueActivity.scrollToLatest(activity);
				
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
