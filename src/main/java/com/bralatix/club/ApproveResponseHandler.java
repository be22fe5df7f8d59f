/*
 * Handles the server's reply to agreeing to or refusing a join application. It keeps the
 * applicant's userId and the approveStatus that was sent. On success it updates activity.members
 * in place and then refreshes the adapter; a failure shows the server message or a request-failed
 * toast, and the last callback hides the progress layout.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.bralatix.javaBean.Club.ClubApplyMember;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * After an answer to an application: an agreed one stays as agreed (state 2), a refused one
 * leaves the list.
 */
final class ApproveResponseHandler extends com.a.a.a.g {
	private ClubApplyMemberActivity activity;
	private String userId;
	private int approveStatus;

	ApproveResponseHandler(ClubApplyMemberActivity activity, String userId, int approveStatus) {
		this.activity = activity;
		this.userId = userId;
		this.approveStatus = approveStatus;
	}

	@Override
	public final void a(JSONObject response) {
		if (response.optString("code").equals(AppConfig.SUCCESS_CODE)) {
			// An Iterator is used so a refused entry can be removed mid-loop without a
			// ConcurrentModificationException; every entry with a matching userId is handled, not
			// only the first.
			Iterator<ClubApplyMember> it = activity.members.iterator();
			while (it.hasNext()) {
				ClubApplyMember member = it.next();
				if (member.getUserId().equals(userId)) {
					if (approveStatus == 2) {
						member.setState(2);
					} else {
						it.remove();
					}
				}
			}
			activity.memberAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, response.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void a(Throwable error) {
		Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
	}
}
