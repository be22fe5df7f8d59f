/*
 * Gives the same handling to a car operation's reply on CarManagerActivity: success codes
 * containing "N" call refreshCars, E03000 goes to login, and other "E" codes toast the server
 * message. The Throwable overload toasts a network failure, and the no-argument overload hides the
 * loading layout.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 车辆操作回调
 *
 */
final class CarOperationRetryCallback extends com.a.a.a.g {
	
	private CarManagerActivity activity;
	
	CarOperationRetryCallback(CarManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Throwable e) {
		Toast.makeText(activity, R.string.network_connect_fail,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void a() {
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void a(JSONObject jsonObject) {
		try {
			// A missing code or message throws from getString and is only logged, so neither the
			// list nor the loading layout changes in this method.
			String code = jsonObject.getString("code");
			String message = jsonObject.getString("message");
			if (code.contains("N")) {
				activity.refreshCars();
			} else if (code.equals("E03000")) {
				LoginRedirect.redirect(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
