/*
 * Handles results for ForgetPasswordWithPhoneActivity: the JSON override toasts success and
 * finishes the activity when code equals AppConfig.SUCCESS_CODE, otherwise toasts the returned
 * message. The Throwable override and JSON errors show the failure toast; the no-argument override
 * dismisses the CommonUtils dialog.
 */
package com.bralatix.login;

import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class PhoneChangeCallback extends com.a.a.a.g {

	private ForgetPasswordWithPhoneActivity activity;
	
	PhoneChangeCallback(ForgetPasswordWithPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Throwable error) {
		Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void a() {
		CommonUtils.dismissDialog();
	}

	@Override
	public void a(JSONObject obj) {
		try {
			// Both keys must exist: a missing message throws here, so even a success code then
			// ends in the failure toast.
			String code = obj.getString("code");
			String message = obj.getString("message");
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				Toast.makeText(activity, activity.getString(R.string.src_modiphonesuccess), Toast.LENGTH_SHORT)
						.show();
				activity.finish();
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}
}
