package com.bralatix.club;

import android.widget.AbsListView;

/**
 * Reaching the last row of a full page of results loads the next page, one load at a time.
 */
final class SearchScrollListener implements AbsListView.OnScrollListener {
	private SearchClubActivity activity;

	SearchScrollListener(SearchClubActivity activity) {
		this.activity = activity;
	}

	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& totalItemCount % activity.pageSize == 0 && !activity.isLoading) {
			activity.isLoading = true;
			activity.loadMoreClubs();
		}
	}
}
