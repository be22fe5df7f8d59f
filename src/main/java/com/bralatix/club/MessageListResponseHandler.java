/*
 * Takes the reply for newer chat messages. A relogin code redirects, and a code holding "N" on a
 * live activity is parsed. Each message not yet in activity.messages is appended and stored
 * through clubMessageDb, and then the adapter is refreshed.
 */
package com.bralatix.club;

import android.view.View;

import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The messages newer than the last one shown (data.data[], oldest first) are kept in the local
 * database and added to the chat.
 */
final class MessageListResponseHandler extends com.a.a.a.g {
	private ClubDialogActivity activity;

	MessageListResponseHandler(ClubDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		String code = response.optString("code");
		if (code.equals(AppConfig.CODE_RELOGIN)) {
			LoginRedirect.redirect(activity);
			return;
		}
		// Any code without an "N" is dropped silently, and so is a reply arriving after the
		// activity was destroyed, so nothing is touched after teardown.
		if (!code.contains("N") || activity.isDestroyed) {
			return;
		}
		try {
			JSONArray list = response.getJSONObject("data").getJSONArray("data");
			for (int i = 0; i < list.length(); i++) {
				ClubMessage message = activity.gson.fromJson(list.getJSONObject(i).toString(), ClubMessage.class);
				// Messages already shown, matched by clubMessageId, are skipped, so a repeated
				// reply adds no duplicates to the list or the database.
				if (!isShown(message.getClubMessageId())) {
					activity.messages.add(message);
					activity.clubMessageDb.insert(message);
				}
			}
			activity.messageAdapter.notifyDataSetChanged();
			activity.listView.b(activity.messages.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isShown(long clubMessageId) {
		for (ClubMessage message : activity.messages) {
			if (message.getClubMessageId() == clubMessageId) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
	}
}
