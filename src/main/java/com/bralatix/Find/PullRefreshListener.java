/*
 * Scroll listener for the event detail list. It hides the soft keyboard tied to the comment field
 * when scrolling starts, and ignores position changes.
 */
package com.bralatix.Find;

import android.widget.AbsListView;

/**
 * Hides the keyboard once the detail list is scrolled.
 */
final class PullRefreshListener implements AbsListView.OnScrollListener {
	private EventsDetailActivity activity;

	PullRefreshListener(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any state other than idle, whether touch scrolling or a fling, hides the keyboard. The
		// flag 0 passes no hide options.
		if (scrollState != SCROLL_STATE_IDLE)
			activity.inputMethodManager.hideSoftInputFromWindow(activity.commentEditText.getWindowToken(), 0);
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
