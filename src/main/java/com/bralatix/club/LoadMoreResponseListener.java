package com.bralatix.club;

import org.json.JSONObject;

/**
 * A further page of found clubs goes to appendSearchResult; then the next page may load.
 */
final class LoadMoreResponseListener extends com.a.a.a.g {
	private SearchClubActivity activity;

	LoadMoreResponseListener(SearchClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		activity.appendSearchResult(response);
	}

	@Override
	public final void a() {
		activity.isLoading = false;
	}
}
