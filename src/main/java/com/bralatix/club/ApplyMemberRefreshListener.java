/*
 * Pull-to-refresh listener for the application list; each callback ignores the view it is passed
 * and calls the activity's loadApplyMembers.
 */
package com.bralatix.club;

import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.q;

/**
 * Pulling the applications down loads them again.
 */
final class ApplyMemberRefreshListener implements k<android.widget.ListView> {
	private ClubApplyMemberActivity activity;

	ApplyMemberRefreshListener(ClubApplyMemberActivity activity) {
		this.activity = activity;
	}

	public final void a(q refreshView) {
		activity.loadApplyMembers();
	}
}
