/*
 * Handles the reply to a quit request from TaskDetailActivity. On success it resets both button
 * flags and removes the current user's entries from the member list, showing the empty reminder if
 * none are left. Errors and non-success codes only show a toast.
 */
package com.bralatix.Play;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class QuitTaskCallback extends com.a.a.a.g {

	private TaskDetailActivity activity;
	
	QuitTaskCallback(TaskDetailActivity activity) {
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
				Toast.makeText(activity, activity.getString(R.string.src_quittasksuccess), Toast.LENGTH_SHORT).show();
				// (0, 0) means neither finished nor joined.
				activity.updateButtons(0, 0);
				
				// Entries are matched by name, ignoring case, against AppConfig.userName, so every
				// matching entry goes, including one JoinTaskCallback added locally. After a
				// removal, i-- revisits the same index: with matches at 0 and 1, removing index 0
				// shifts the second match to 0, where it is checked next.
				for( int i=0; i<activity.members.size(); i++ ) {
					if( activity.members.get(i).getUserName().equalsIgnoreCase(AppConfig.userName) ) {
						activity.members.remove(i);
						i--;
						activity.avatarAdapter.setItems(activity.members);
						activity.avatarAdapter.notifyDataSetChanged();
						
						// Shows the reminder again, since LoadTaskCallback or JoinTaskCallback may
						// have hidden it.
						if( 0 == activity.members.size() ) {
							activity.remindView.setVisibility(View.VISIBLE);
							activity.remindView.setText(activity.emptyText);
						}
					}
				}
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
