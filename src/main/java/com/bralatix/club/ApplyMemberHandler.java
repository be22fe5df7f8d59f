package com.bralatix.club;

import android.os.Handler;
import android.os.Message;

import com.bralatix.javaBean.Club.ClubApplyMember;

/**
 * The adapter's answers to an application: what 2 agrees, what 1 refuses; the what is sent on as
 * the approveStatus.
 */
final class ApplyMemberHandler extends Handler {
	private ClubApplyMemberActivity activity;

	ApplyMemberHandler(ClubApplyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1 || msg.what == 2) {
			ClubApplyMember member = (ClubApplyMember) msg.obj;
			activity.approveMember(member.getClubId(), member.getUserId(), msg.what);
		}
	}
}
