/*
 * Finishes a member removal started through ClubMemberActivity.manageMember. On success it drops
 * the member from the activity's list and refreshes the adapter. Its no-argument override hides
 * the progress layout.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.bralatix.javaBean.Club.ClubMember;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * A removed member leaves the list; a refusal shows the server's message.
 */
final class ManageMemberResponseListener extends com.a.a.a.g {
	private ClubMemberActivity activity;
	private String userId;

	ManageMemberResponseListener(ClubMemberActivity activity, String userId) {
		this.activity = activity;
		// The id of the member to remove, matched against each ClubMember's userId.
		this.userId = userId;
	}

	@Override
	public final void a(JSONObject response) {
		if (response.optString("code").equals(AppConfig.SUCCESS_CODE)) {
			// An Iterator lets entries be removed while walking the list; every entry with this
			// userId goes, so duplicates are removed too.
			Iterator<ClubMember> it = activity.members.iterator();
			while (it.hasNext()) {
				if (it.next().getUserId().equals(userId)) {
					it.remove();
				}
			}
			activity.adapter.notifyDataSetChanged();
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
