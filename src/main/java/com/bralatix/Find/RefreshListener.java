/*
 * Implements the library interface k for a ListView. Its callback a reruns the activity's
 * loadTaskDetail, so a refresh takes the normal detail request path.
 */
package com.bralatix.Find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.q;

/**
 * Pulling the detail down loads it again.
 */
final class RefreshListener implements k<ListView> {
	private EventsDetailActivity activity;

	RefreshListener(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(q refreshView) {
		activity.loadTaskDetail();
	}
}
