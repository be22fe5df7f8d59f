/*
 * Handles the reply for one serial. A code containing N removes that serial from snHistory and
 * refreshes the list. E03000 redirects to login, and other E codes toast the server's message.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 删除绑定设备接口返回时调用，成功后从列表中移除该设备
 */
final class DeleteSnCallback extends g {
	private IdentificationActivity activity;
	private String sn;
	
	DeleteSnCallback(IdentificationActivity activity2, String sn2) {
		activity = activity2;
		sn = sn2;
	}
	
	@Override
	public final void a(JSONObject paramJSONObject) {
		try {
			String code = paramJSONObject.getString("code");
			String message = paramJSONObject.getString("message");
			if (code.contains("N")) {
				// Removes the first entry equal to sn. If there is none, the list stays as it is,
				// and notifyDataSetChanged redraws rows from snHistory.
				activity.snHistory.remove(sn);
				activity.adapter.notifyDataSetChanged();
			}
			else if (code.equals("E03000")) {
				LoginRedirect.redirect(activity);
			}
			else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	public final void a() {
		CommonUtils.dismissDialog();
	}

	@Override
	public final void a(Throwable throwable) {
		Toast.makeText(activity, R.string.network_connect_fail,
				Toast.LENGTH_SHORT).show();
	}
}
