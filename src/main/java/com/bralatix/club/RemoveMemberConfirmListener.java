package com.bralatix.club;

import android.view.View;

/**
 * The remove-member dialog: with a userId (confirm) the member is removed; without (cancel) the
 * dialog only closes.
 */
final class RemoveMemberConfirmListener implements View.OnClickListener {
	private ClubMemberActivity activity;
	private String userId;

	RemoveMemberConfirmListener(ClubMemberActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	public final void onClick(View v) {
		activity.confirmDialog.dismiss();
		if (userId != null) {
			ClubMemberActivity.manageMember(activity, userId);
		}
	}
}
