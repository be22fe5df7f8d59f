/*
 * Turns a message-list JSON response into NoteMessage objects, replaces the contents of
 * activity.messages with them and refreshes the adapter. The response's "code" picks the path:
 * success loads the list and calls onMessagesLoaded, E03000 goes to LoginRedirect, and other E
 * codes show the server's message.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class NoteListCallback extends g {
	/**
	 * 父Activity
	 */
	private NoteDialogueActivity activity;

	NoteListCallback(final NoteDialogueActivity activity) {
		this.activity = activity;
	}

	/**
	 * The throwable is not read; every error shows the same network-failure toast.
	 */
	@Override
	public final void a(final Throwable throwable) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Does nothing.
	 */
	@Override
	public final void a() {
	}

	@Override
	public final void a(final JSONObject response) {
		try {
			final String returnCode = response.getString("code");
			final String message = response.getString("message");

			// This is tested before E03000, so any code holding an N counts as success.
			if (returnCode.contains("N")) {

				// Without a "data" key the current list is left as it is, but onMessagesLoaded
				// still runs.
				if (response.has("data")) {
					final JSONObject data = response.getJSONObject("data");
					final JSONArray mArray = data.getJSONArray("data");
					final List<NoteMessage> loaded = new ArrayList<NoteMessage>();

					for (int i = 0; i < mArray.length(); i++) {
						final JSONObject jsonObject = mArray.getJSONObject(i);
						final NoteMessage message1 = new NoteMessage();

						if (jsonObject.has("createTime")) {
							try {
								final String mDateTime = DeviceInfo.formatDateTime(jsonObject.getString("createTime"));
								// Keeps characters 0–9 and 11–15, so a value shaped "yyyy-MM-dd
								// HH:mm:ss" becomes "yyyy-MM-dd HH:mm". A result shorter than 16
								// characters throws an index exception that the inner catch does
								// not handle, and the outer catch then ends the whole load. A
								// missing createTime leaves the time null, which the adapter shows
								// as blank.
								message1.setCreateTime(mDateTime.substring(0, 10) + " " + mDateTime.substring(11, 16));
							} catch (final ParseException e) {
								e.printStackTrace();
								message1.setCreateTime("");
							}
						}

						if (jsonObject.has("messageContent")) {
							message1.setMessageContent(jsonObject.getString("messageContent"));
						}

						if (jsonObject.has("fromUserId")) {
							message1.setUserId(jsonObject.getString("fromUserId"));
						}

						if (jsonObject.has("messageId")) {
							message1.setMessageId(jsonObject.getString("messageId"));
						}

						// Inserting at index 0 reverses the server order: an array A, B, C becomes
						// C, B, A.
						loaded.add(0, message1);
					}

					// The whole array is parsed before this point, so a failure part way through
					// leaves the old messages untouched. The list is refilled in place, so the
					// adapter, which reads activity.messages, sees the new rows once notified.
					activity.messages.clear();
					activity.messages.addAll(loaded);
					activity.adapter.notifyDataSetChanged();

					activity.listView.b(activity.messages.size());
				}

				activity.onMessagesLoaded();
			} else if (returnCode.equals("E03000")) {
				LoginRedirect.redirect(activity);
			} else if (returnCode.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
