/*
 * Handles a page of older messages for the dialogue screen: the array under data.data is turned
 * into NoteMessage items and placed ahead of the activity's messages, then the adapter is
 * refreshed. A code containing N counts as success; E03000 sends the user to login and any other
 * code containing E is shown as a toast. The Throwable override shows a connect-fail toast.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class NoteDialogueHistoryHandler extends com.a.a.a.g{
	
	private NoteDialogueActivity activity;

	NoteDialogueHistoryHandler(NoteDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Throwable throwable) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
	
	@Override
    public void a() {
        activity.listView.p();
    }
	
	@Override
	public void a(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if(code.contains("N")){
				if(response.has("data")){
					JSONObject data = response.getJSONObject("data");
					JSONArray array = data.getJSONArray("data");
					
					// Element 0 is skipped, so an array of zero or one entries is treated as no
					// more history; with 5 entries, entries 1 to 4 are loaded.
					if(array.length() > 1){
						List<NoteMessage> loaded = new ArrayList<NoteMessage>();
						for(int i=1;i<array.length();i++){
							JSONObject json = array.getJSONObject(i);
							NoteMessage item = new NoteMessage();
							
							// Keeps the yyyy-MM-dd and HH:mm parts; a string shorter than 16
							// characters throws and drops the whole page, since messages is only
							// changed after the loop.
							if(json.has("createTime"))
								item.setCreateTime(json.getString("createTime").substring(0,10)+" "+json.getString("createTime").substring(11,16));
							if(json.has("messageContent"))
								item.setMessageContent(json.getString("messageContent"));
							if(json.has("fromUserId"))
								item.setUserId(json.getString("fromUserId"));
							if(json.has("messageId"))
								item.setMessageId(json.getString("messageId"));
							
							// Inserting each item at index 0 reverses array order, so entries 1,
							// 2, 3 become 3, 2, 1 before the batch goes ahead of the existing
							// messages.
							loaded.add(0,item);
						}
						activity.messages.addAll(0, loaded);
						activity.adapter.notifyDataSetChanged();
						activity.listView.b(array.length()-1);
					}else{
						Toast.makeText(activity, activity.getString(R.string.myinformation_note_note_more_null), Toast.LENGTH_SHORT).show();
					}
				}
			}else{
				if(code.equals("E03000")){
					LoginRedirect.redirect(activity);
				}else if(code.contains("E")){
					Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
