/*
 * Fills ClubActivity's unreadCounts map from the Volley reply, keyed by club id, then calls
 * refreshUnreadCounts to redraw the badges.
 */
package com.bralatix.club;

import com.android.volley.Response;
import com.bralatix.javaBean.Club.ClubUnReadMessageCount;
import com.bralatix.javaBean.Club.ClubUnReadmessageCountResponse;
import com.bralatix.util.AppConfig;

/**
 * Puts each club's unread count into the list's badges.
 */
final class UnreadCountListener implements Response.Listener<ClubUnReadmessageCountResponse> {
	private ClubActivity activity;

	UnreadCountListener(ClubActivity activity) {
		this.activity = activity;
	}

	public final void onResponse(ClubUnReadmessageCountResponse response) {
		// A failed code or null data leaves the previous counts in place.
		if (response.getCode().equals(AppConfig.SUCCESS_CODE) && response.getData() != null) {
			// Cleared first so clubs missing from the reply lose their count; a repeated club id
			// keeps its last count.
			activity.unreadCounts.clear();
			for (ClubUnReadMessageCount count : response.getData()) {
				activity.unreadCounts.put(count.getClubId(), count.getCount());
			}
			activity.refreshUnreadCounts();
		}
	}
}
