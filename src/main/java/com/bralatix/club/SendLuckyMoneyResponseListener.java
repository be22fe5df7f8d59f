/*
 * Handles the reply to sending a red packet from ClubSendLuckyMoneyActivity. Success parses data,
 * returns it as RESULT_OK and finishes. The relogin code goes to LoginRedirect, and other codes
 * show the server message and keep the screen open.
 */
package com.bralatix.club;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.bralatix.MyInformation.socket.SocketMessage;
import com.bralatix.javaBean.Socket.ClubSendData;
import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * A red packet put in: the message the server made of it goes back to the chat as "ClubSendData".
 */
final class SendLuckyMoneyResponseListener extends com.a.a.a.g {
	private ClubSendLuckyMoneyActivity activity;

	SendLuckyMoneyResponseListener(ClubSendLuckyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		String code = response.optString("code");
		if (code.equals(AppConfig.SUCCESS_CODE)) {
			// data arrives as a string and is parsed with SocketMessage's Gson, the one used for
			// socket messages, so its field names must match ClubSendData.
			ClubSendData data = SocketMessage.getGson().fromJson(response.optString("data"), ClubSendData.class);
			Intent intent = new Intent();
			intent.putExtra("ClubSendData", data);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else if (code.equals(AppConfig.CODE_RELOGIN)) {
			LoginRedirect.redirect(activity);
		} else {
			Toast.makeText(activity, response.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void a(Throwable error) {
		Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
	}
}
