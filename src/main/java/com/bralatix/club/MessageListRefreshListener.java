package com.bralatix.club;

import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.q;

/**
 * Pulling the chat down shows older messages from the local database.
 */
final class MessageListRefreshListener implements k<android.widget.ListView> {
	private ClubDialogActivity activity;

	MessageListRefreshListener(ClubDialogActivity activity) {
		this.activity = activity;
	}

	public final void a(q refreshView) {
		new LoadOlderMessagesTask(activity, (byte) 0).execute();
	}
}
