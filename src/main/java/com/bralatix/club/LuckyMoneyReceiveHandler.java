/*
 * Handles the reply to opening a red packet, sent by LuckyMoneyOpenListener. On success it closes
 * the packet dialog and starts ClubLuckyMoneyDetailActivity. The relogin code goes to
 * LoginRedirect, and any other code shows the server's message.
 */
package com.bralatix.club;

import android.content.Intent;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * After opening a red packet: its detail (who took what) opens with the answer's data.
 */
final class LuckyMoneyReceiveHandler extends com.a.a.a.g {
	private ClubDialogActivity activity;

	LuckyMoneyReceiveHandler(ClubDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		String code = response.optString("code");
		if (code.equals(AppConfig.SUCCESS_CODE)) {
			// The dialog is hidden first so it is not left open behind the detail screen.
			activity.hideLuckyMoneyDialog();
			Intent intent = new Intent(activity, ClubLuckyMoneyDetailActivity.class);
			// The detail screen receives the data object as a JSON string, not as a parcel.
			intent.putExtra("data", response.optJSONObject("data").toString());
			activity.startActivity(intent);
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
