/*
 * Update-button listener that reads url from the update data, turns each escaped \/ into /, opens
 * it with an ACTION_VIEW intent and then dismisses the update dialog.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

	/**
	 * 更新对话框确认按钮：有下载地址时打开该地址
	 */
	final class OpenUrlClickListener implements View.OnClickListener {
		private CheckUpdateHandler owner;
		private JSONObject json = null;
		
		OpenUrlClickListener(CheckUpdateHandler activity2, JSONObject paramJSONObject) {
			owner = activity2;
			json = paramJSONObject;
		}

		public final void onClick(View paramView) {
			String str = null;
			if (json.has("url")) {
				try {
					str = json.getString("url").replace("\\/", "/");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// A missing or unreadable url leaves str null, so only the dismiss below runs.
			if (str != null) {
				Uri localUri = Uri.parse(str);
				Intent localIntent = new Intent("android.intent.action.VIEW",
						localUri);
				owner.activity.startActivity(localIntent);
			}
			owner.activity.updateDialog.dismiss();
		}
	}
