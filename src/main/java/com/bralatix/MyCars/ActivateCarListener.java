/*
 * Handles the server's reply to a car activation request made from ActivateActivity. On the
 * success code it decrypts the returned token and stores its two '@'-separated parts as the
 * current login. It then saves that login, clears guest mode and raises the refresh flags for the
 * car, main and user pages. Next it either sends the activation command to the car or marks a car
 * sync as pending and closes. On the relogin code it opens LoginActivity instead.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.Activate.ActivateCarResponse;
import com.bralatix.login.LoginActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

final class ActivateCarListener implements Response.Listener {
	private ActivateActivity activity;

	ActivateCarListener(ActivateActivity paramActivateActivity) {
		activity = paramActivateActivity;
	}

	@Override
	public final void onResponse(Object paramObject) {
		ActivateCarResponse localActivateCarResponse = (ActivateCarResponse) paramObject;
		// The dialog is dismissed before the code is checked, so it closes on every reply,
		// including codes matching neither branch.
		CommonUtils.dismissDialog();
		if (localActivateCarResponse.getCode().equals(AppConfig.SUCCESS_CODE)) {
			if (localActivateCarResponse.getData() != null) {
				// The decrypted token has the form "userId@token"
				String str1 = CryptoUtil.decrypt(localActivateCarResponse.getData().getToken());
				// With decrypted text "a@b", index 0 gives "a" for userToken and index 1 gives "b"
				// for userName; text without '@' throws at index 1.
				AppConfig.userToken = str1.split("@")[0];
				AppConfig.userName = str1.split("@")[1];
				String str2 = AppConfig.userToken;
				String str3 = AppConfig.userName;
				// saveLoginInfo takes no arguments, so it runs only after both AppConfig fields
				// are assigned.
				new AppPreferences(activity).saveLoginInfo();
				AppConfig.isGuest = false;
				AppConfig.refreshCarPage = true;
				AppConfig.refreshCarPage = true;
				AppConfig.refreshCarPage = true;
				AppConfig.refreshCarPage = true;
				AppConfig.refreshCarPage = true;
				AppConfig.refreshMainPage = true;
				AppConfig.refreshCarPage = true;
				AppConfig.refreshUserPage = true;
			}
			// With isServer false the activation command goes out through the activity; with true
			// it only sets carSyncPending, finishes and shows the server message.
			if (!activity.isServer)
				ActivateActivity.sendActivateCommand(activity);
			else {
				AppConfig.carSyncPending = true;
				activity.finish();
				Toast.makeText(activity, localActivateCarResponse.getMessage(),Toast.LENGTH_SHORT)
						.show();
			}
		} else if (localActivateCarResponse.getCode().equals(AppConfig.CODE_RELOGIN)) {
			Toast.makeText(activity, localActivateCarResponse.getMessage(),
					0).show();
			Intent localIntent = new Intent(activity, LoginActivity.class);
			activity.startActivity(localIntent);
			activity.overridePendingTransition(R.anim.slide_bottom_in,
					R.anim.slide_bottom_out);
		}
	}
}
