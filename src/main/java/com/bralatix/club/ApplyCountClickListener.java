package com.bralatix.club;

import android.content.Intent;
import android.view.View;

/**
 * The "N applications" banner opens the applications with the list already loaded.
 */
final class ApplyCountClickListener implements View.OnClickListener {
	private ClubActivity activity;

	ApplyCountClickListener(ClubActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity, ClubApplyMemberActivity.class);
		intent.putParcelableArrayListExtra("ClubApplyMember", activity.applyMembers);
		activity.startActivity(intent);
	}
}
