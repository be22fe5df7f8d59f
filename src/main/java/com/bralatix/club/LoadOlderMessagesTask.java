/*
 * Loads up to 30 older chat messages into ClubDialogActivity after a one-second background wait.
 * The background step only sleeps and returns a fixed string. The database query, the list insert
 * and the scroll all run in onPostExecute on the UI thread.
 */
package com.bralatix.club;

import android.os.AsyncTask;
import android.widget.Toast;

import com.bralatix.ble.dao.ClubMessage;
import com.bralatix.ble.dao.ClubMessageDao;
import com.rocomo.R;

import java.util.ArrayList;
import java.util.Collections;

final class LoadOlderMessagesTask extends AsyncTask<Object, Integer, String> {

	private ClubDialogActivity activity;

	private LoadOlderMessagesTask(ClubDialogActivity activity) {
		this.activity = activity;
	}

	LoadOlderMessagesTask(ClubDialogActivity activity, byte unused) {
		this(activity);
	}

	@Override
	protected final String doInBackground(Object[] params) {
		return waitAndGetMessage();
	}

	private static String waitAndGetMessage() {
		try {
			// An interrupt ends the wait early and is swallowed, so the task still goes on to
			// load.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		return "Added after refresh...I add";
	}

	@SuppressWarnings("unchecked")
	@Override

	protected final void onPostExecute(String result) {
		activity.listView.p();

		final ArrayList<ClubMessage> moreMessages;
		// The query is anchored on the oldest loaded message, at index 0. An empty list has no
		// anchor, so nothing is loaded and the "no more" toast shows.
		if (activity.messages.size() != 0) {
			// Ids below the anchor are taken newest first and capped at 30. For example, an oldest
			// id of 100 with contiguous ids yields 99 down to 70.
			moreMessages = (ArrayList<ClubMessage>) activity.clubMessageDb
					.queryBuilder
					.where(ClubMessageDao.Properties.ClubMessageId
							.lt(activity.messages.get(0).getClubMessageId()))
					.orderDesc(ClubMessageDao.Properties.ClubMessageId)
					.limit(30).build().list();
		} else {
			moreMessages = null;
		}

		// Collects the loaded ids; the result is not used
		if (moreMessages != null) {
			String idString = "";
			for (ClubMessage m : moreMessages) {
				idString += " " + m.getClubMessageId();
			}
		}

		if (moreMessages == null || moreMessages.size() == 0) {
			Toast.makeText(activity,
					activity.getString(R.string.myinformation_note_note_more_null),
					Toast.LENGTH_SHORT).show();
		} else {
			// Reversed to ascending order before being inserted at the front, so the list stays
			// oldest first. For example, 99..70 becomes 70..99, placed ahead of 100.
			Collections.reverse(moreMessages);
			activity.messages.addAll(0, moreMessages);
			activity.messageAdapter.notifyDataSetChanged();
			activity.listView.b(moreMessages.size() - 1);
		}

		super.onPostExecute(result);
	}
}
