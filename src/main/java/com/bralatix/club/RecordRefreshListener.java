/*
 * Advances MyLuckyMoneyRecordActivity to the next page and reloads; pageIndex is raised before
 * loadRecords so the request asks for the new page.
 */
package com.bralatix.club;

import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.q;

/**
 * Pulling the records up shows the next page.
 */
final class RecordRefreshListener implements k<android.widget.ListView> {
	private MyLuckyMoneyRecordActivity activity;

	RecordRefreshListener(MyLuckyMoneyRecordActivity activity) {
		this.activity = activity;
	}

	public final void a(q refreshView) {
		activity.pageIndex++;
		activity.loadRecords();
	}
}
