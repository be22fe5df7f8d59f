/*
 * Turns a remove request from the member list into a confirmation dialog. On what 1 it builds a
 * new ConfirmDialog, stores it on the activity and titles it with the member's name. The confirm
 * button gets a RemoveMemberConfirmListener with the member's userId, and the cancel button gets
 * one with a null id.
 */
package com.bralatix.club;

import android.os.Handler;
import android.os.Message;

import com.bralatix.javaBean.Club.ClubMember;
import com.bralatix.ui.dialog.ConfirmDialog;
import com.rocomo.R;

/**
 * What 1 from the member list asks whether to remove that member from the club.
 */
final class ClubMemberHandler extends Handler {
	private ClubMemberActivity activity;

	ClubMemberHandler(ClubMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			ClubMember member = (ClubMember) msg.obj;
			activity.confirmDialog = new ConfirmDialog(activity);
			activity.confirmDialog.show();
			activity.confirmDialog.titleView.setText(activity.getString(R.string.club_remove_member_ask, member.getUserName()));
			activity.confirmDialog.confirmView.setOnClickListener(new RemoveMemberConfirmListener(activity, member.getUserId()));
			activity.confirmDialog.cancelView.setOnClickListener(new RemoveMemberConfirmListener(activity, null));
		}
	}
}
