package com.bralatix.club;

import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.q;

/**
 * Pulling the club list down loads it again.
 */
final class ClubRefreshListener implements k<android.widget.ListView> {
	private ClubActivity activity;

	ClubRefreshListener(ClubActivity activity) {
		this.activity = activity;
	}

	public final void a(q refreshView) {
		activity.loadClubs();
	}
}
