/*
 * Handles the identification reply. A code containing N toasts success and calls loadHistory on
 * the activity. E03000 redirects to login before the broader E check, and other E codes toast the
 * server's message.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 设备认证接口返回时调用，成功后重新加载列表
 */
final class IdentificationResponseHandler extends g {
	private IdentificationActivity activity;
	
	IdentificationResponseHandler(IdentificationActivity activity2) {
		activity = activity2;
	}
	
	@Override
	public final void a(JSONObject paramJSONObject) {
		try {
			String code = paramJSONObject.getString("code");
			String message = paramJSONObject.getString("message");
			if (code.contains("N")) {
				Toast.makeText(activity, R.string.myinformation_identification_success, Toast.LENGTH_SHORT).show();
				activity.loadHistory();
			}
			else if (code.equals("E03000")) {
				LoginRedirect.redirect(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	@Override
	public final void a() {
		// Dismisses the CommonUtils dialog; the Throwable override below only toasts the network
		// error.
		com.bralatix.util.CommonUtils.dismissDialog();
	}

	@Override
	public final void a(Throwable throwable) {
		Toast.makeText(activity, R.string.network_connect_fail,
				Toast.LENGTH_SHORT).show();
	}
}
