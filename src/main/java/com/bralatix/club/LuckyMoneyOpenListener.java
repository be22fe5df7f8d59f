/*
 * Posts to ApiUrls.RECEIVE_LUCKY_MONEY with an encrypted token and a JSON data field, and hands
 * the reply to LuckyMoneyReceiveHandler, which opens the detail screen.
 */
package com.bralatix.club;

import com.loopj.android.http.RequestParams;
import android.view.View;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;

import org.json.JSONObject;

/**
 * The open button of the red packet shown: takes a share of it (its id is the dialog's tag).
 */
final class LuckyMoneyOpenListener implements View.OnClickListener {
	private ClubDialogActivity activity;

	LuckyMoneyOpenListener(ClubDialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			// The token is the user token and the device id joined and then encrypted together.
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
			// The tag is whatever MessageItemListener stored, so opening must follow a tap on a
			// packet message.
			data.put("redPacketId", activity.luckyMoneyDialog.getTag());
			params.put("data", data.toString());
			HttpClient.post(activity, ApiUrls.RECEIVE_LUCKY_MONEY, params, new LuckyMoneyReceiveHandler(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
