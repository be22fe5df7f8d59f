/*
 * Fills TaskDetailActivity from a task reply. It sets the destination coordinates, appends members
 * and refreshes their adapter, shows or hides the empty reminder, and sets the finished and joined
 * flags that drive updateButtons. A failed request calls loadMembers again, and a reply with a
 * non-success code changes nothing.
 */
package com.bralatix.Play;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bralatix.util.AppConfig;

final class LoadTaskCallback extends com.a.a.a.g {

	private TaskDetailActivity activity;
	
	LoadTaskCallback(TaskDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void a(Throwable error) {
		// Each error triggers another loadMembers call, unless the activity's paused flag is set.
		if( !activity.paused )
			activity.loadMembers();
	}
	
	public final void a(JSONObject response) {
		try {
			String code = response.getString("code");
			// The value is discarded, but the call still throws when "message" is absent, which
			// skips the whole update.
			response.getString("message");
			
			
			if( code.equals(AppConfig.SUCCESS_CODE) ) {
				JSONObject data = response.getJSONObject("data");
				
				// Coordinates change only when both keys exist; otherwise the activity keeps the
				// values it already had.
				if( data.has("latitude") && data.has("longitude") ) {
					activity.latitude = data.getDouble("latitude");
					activity.longitude = data.getDouble("longitude");
				}
				
				if( data.has("userList") ) {
					JSONObject userList = data.getJSONObject("userList");
					// Members sit under data.userList.data. Each entry must have userId and
					// userName, while a missing avatar becomes "". Items are appended, so entries
					// already in members stay.
					JSONArray jMembers = userList.getJSONArray("data");
					
					for (int i = 0; i < jMembers.length(); i++) {
						JSONObject jUser = jMembers.getJSONObject(i);
						UserItem item = new UserItem();
						if( jUser.has("avatar") )
							item.setAvatar(jUser.getString("avatar"));
						else
							item.setAvatar("");
						item.setUserId(jUser.getString("userId"));
						item.setUserName(jUser.getString("userName"));
						activity.members.add(item);
					}
					activity.avatarAdapter.notifyDataSetChanged();
				}
				
				// Checked even when userList is absent, so the reminder reflects whatever members
				// already held.
				if( 0 == activity.members.size() ) {
					activity.remindView.setText(activity.emptyText);
				} else {
					activity.remindView.setVisibility(View.GONE);
				}
				
				// A missing isFinished or isJoin counts as 0, and the pair goes to updateButtons
				// as (finished, joined).
				if( data.has("isFinished") )
					activity.finished = data.getInt("isFinished");
				else
					activity.finished = 0;
				
				if( data.has("isJoin") )
					activity.joined = data.getInt("isJoin");
				else
					activity.joined = 0;
				
				activity.updateButtons(activity.finished, activity.joined);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
