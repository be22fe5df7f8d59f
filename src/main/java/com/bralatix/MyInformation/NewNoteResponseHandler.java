/*
 * Turns the note-list response into NoteItem objects held in both noteUsers and newUsers, then
 * merges, saves and redisplays them. Code E03000 goes to LoginRedirect, and other codes containing
 * E show the server's message.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONArray;
import org.json.JSONObject;

final class NewNoteResponseHandler extends com.a.a.a.g {
	private NewNoteActivity activity;
	
	NewNoteResponseHandler(NewNoteActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(JSONObject response) {
		try {
			// getString throws if code or message is missing; the catch only prints the trace and
			// leaves the lists as they were.
			String code=response.getString("code");
			String message=response.getString("message");
			if (code.contains("N")) {
				if (response.has("data")) {
					JSONArray array=response.getJSONArray("data");
					// Both lists are rebuilt from scratch and hold the same item objects, so a
					// change to one entry shows in the other.
					activity.noteUsers.clear();
					activity.newUsers.clear();
					for (int i=0;i<array.length();i++) {
						NoteItem item=new NoteItem();
						if (array.getJSONObject(i).has("fromUserId")) {
							item.userId=array.getJSONObject(i).getString("fromUserId");
						}
						if (array.getJSONObject(i).has("fromAvatar")) {
							// The Java literal matches a backslash followed by a slash, which
							// turns escaped slashes back into plain ones. Fields absent from the
							// JSON keep null or 0.
							item.avatarUrl=array.getJSONObject(i).getString("fromAvatar").replace("\\/", "/");
						}
						if (array.getJSONObject(i).has("fromUserName")) {
							item.userName=array.getJSONObject(i).getString("fromUserName");
						}
						if (array.getJSONObject(i).has("messageCount")) {
							item.unreadCount=array.getJSONObject(i).getInt("messageCount");
						}
						if (array.getJSONObject(i).has("fromUserType")) {
							item.userType=array.getJSONObject(i).getInt("fromUserType");
						}
						activity.noteUsers.add(item);
						activity.newUsers.add(item);
					}
					NewNoteActivity.mergeStoredUsers(activity);
					NewNoteActivity.saveNewUsers(activity);
					activity.adapter.notifyDataSetChanged();
					activity.handler.sendEmptyMessage(0);
				}
			} else if (code.equals("E03000")) {
				// E03000 is tested before the general E branch; otherwise it would only get a
				// toast.
				LoginRedirect.redirect(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void a(Throwable e) {
		// Without a response, the lists are rebuilt from mergeStoredUsers alone and shown, but
		// saveNewUsers is not called.
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
		activity.noteUsers.clear();
		activity.newUsers.clear();
		NewNoteActivity.mergeStoredUsers(activity);
		activity.adapter.notifyDataSetChanged();
	}
}
