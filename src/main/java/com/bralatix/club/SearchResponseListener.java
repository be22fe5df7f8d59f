package com.bralatix.club;

import org.json.JSONObject;

/**
 * The first page of found clubs goes to showSearchResult.
 */
final class SearchResponseListener extends com.a.a.a.g {
	private SearchClubActivity activity;

	SearchResponseListener(SearchClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		activity.showSearchResult(response);
	}
}
