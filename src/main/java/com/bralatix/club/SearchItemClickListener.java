package com.bralatix.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A found club opens its detail, where one can apply to join.
 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	private SearchClubActivity activity;

	SearchItemClickListener(SearchClubActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ClubDetailActivity.class);
		intent.putExtra("clubInfo", activity.clubs.get(position));
		activity.startActivity(intent);
	}
}
