/*
 * Handles the reply to a join request from TaskDetailActivity. On success it sets the buttons to
 * joined and adds the current user to the member list without reloading it. Errors and non-success
 * codes only show a toast.
 */
package com.bralatix.Play;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class JoinTaskCallback extends com.a.a.a.g {

	private TaskDetailActivity activity;
	
	JoinTaskCallback(TaskDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void a(Throwable error) {
		Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
	}
	
	public final void a(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			
			
			if( code.equals(AppConfig.SUCCESS_CODE) )
			{
				Toast.makeText(activity, activity.getString(R.string.src_jointasksuccess), Toast.LENGTH_SHORT).show();
				// (0, 1) means not finished and joined.
				activity.updateButtons(0, 1);
				
				// The entry for the current user is built locally: the avatar falls back to ""
				// when userData or its avatar is null, and userId is always "".
				UserItem publisher = new UserItem();
				if( null != AppConfig.userData ) {
					if( null != AppConfig.userData.getAvatar() )
						publisher.setAvatar(AppConfig.userData.getAvatar());
					else
						publisher.setAvatar("");
				} else {
					publisher.setAvatar("");
				}
				publisher.setUserName(AppConfig.userName);
				publisher.setUserId("");
				// Inserted at index 0, so the current user appears first and every existing member
				// shifts down by one.
				activity.members.add(0, publisher);
				
				activity.avatarAdapter.notifyDataSetChanged();
				// The list now holds at least this entry, so the empty-list reminder is hidden.
				activity.remindView.setVisibility(View.GONE);
			}
			else
			{
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
