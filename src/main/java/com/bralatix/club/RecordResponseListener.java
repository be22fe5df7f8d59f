/*
 * Parses the Volley string reply for MyLuckyMoneyRecordActivity. Totals go into the activity's
 * fields, each item is appended to records with its time reformatted, and then the header texts
 * and the adapter are refreshed.
 */
package com.bralatix.club;

import com.android.volley.Response;
import com.bralatix.javaBean.Club.ClubLuckyMoneyRecord;
import com.bralatix.util.AppConfig;
import com.bralatix.util.DeviceInfo;
import com.rocomo.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * My received or sent red packets: data {totalMoney, totalPackets, remainingPackets, data:[{avatar,
 * userName, createTime, money, isBest}]}.
 */
final class RecordResponseListener implements Response.Listener<String> {
	private MyLuckyMoneyRecordActivity activity;

	RecordResponseListener(MyLuckyMoneyRecordActivity activity) {
		this.activity = activity;
	}

	public final void onResponse(String body) {
		activity.recordList.p();
		try {
			JSONObject response = new JSONObject(body);
			// A non-success code returns before anything changes, leaving the list and totals as
			// they were.
			if (!response.optString("code").equals(AppConfig.SUCCESS_CODE)) {
				return;
			}
			JSONObject data = response.getJSONObject("data");
			activity.totalMoney = data.optInt("totalMoney");
			activity.totalPackets = data.optInt("totalPackets");
			activity.remainingPackets = data.optInt("remainingPackets");
			// createTime is parsed with a numeric zone offset such as +0800 and shown again as
			// year-month-day hour:minute by formatDate.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
			JSONArray list = data.getJSONArray("data");
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				// Records are appended, not replaced, so each page adds to those already loaded.
				// One unparsable createTime stops the loop, leaving earlier items added and the
				// texts unchanged.
				activity.records.add(new ClubLuckyMoneyRecord(item.optString("avatar"), item.optString("userName"),
						DeviceInfo.formatDate(format.parse(item.optString("createTime")), "yyyy-MM-dd HH:mm"),
						item.optInt("money"), item.optInt("isBest")));
			}
			activity.totalText.setText(String.valueOf(activity.totalMoney));
			activity.descriptionText.setText(activity.getString(activity.showingReceived
					? R.string.lucky_money_received_count : R.string.lucky_money_sent_count, activity.totalPackets));
			activity.recordAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
