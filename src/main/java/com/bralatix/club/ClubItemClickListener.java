package com.bralatix.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A club row opens the club's chat with its clubInfo; its unread count is then cleared.
 */
final class ClubItemClickListener implements AdapterView.OnItemClickListener {
	private ClubActivity activity;

	ClubItemClickListener(ClubActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ClubDialogActivity.class);
		intent.putExtra("clubInfo", activity.clubs.get(position));
		activity.unreadCounts.remove(activity.clubs.get(position).getClubId());
		activity.refreshUnreadCounts();
		activity.startActivity(intent);
	}
}
