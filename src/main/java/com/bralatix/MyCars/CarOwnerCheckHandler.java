/*
 * Decides from a JSON reply listing cars whether the car found over Bluetooth is among them. If
 * any entry's "sn" equals the car's serial, it reconnects to the car. Otherwise, or on an error
 * code, it hides the progress view and shows why. The code "E03000" sends the user to login.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONArray;
import org.json.JSONObject;

final class CarOwnerCheckHandler extends g {
	private SearchDevicesActivity activity;

	CarOwnerCheckHandler(SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	@Override
	public final void a(Throwable paramThrowable) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.network_connect_fail,
				Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(JSONObject paramJSONObject) {
		int i = 0;
		try {
			String str1 = paramJSONObject.getString("code");
			String str2 = paramJSONObject.getString("message");
			if (str1.contains("N")) {

				if (paramJSONObject.has("data")) {
					JSONArray localJSONArray = paramJSONObject
							.getJSONArray("data");
					// The user owns the car if its serial number is in the returned list
					for (; i < localJSONArray.length(); i++) {
						if (activity.car.getSn().equals(
								localJSONArray.getJSONObject(i).getString("sn"))) {
							SearchDevicesActivity.reconnect(activity);
							return;
						}
					}
					activity.progressLayout.setVisibility(View.GONE);
					Toast.makeText(activity,
							R.string.bluetooth_password_reset_not_carOwner,
							Toast.LENGTH_SHORT).show();
					return;
				}
				// A success code without "data" is handled like an empty list.
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity,
						R.string.bluetooth_password_reset_not_carOwner,
						Toast.LENGTH_SHORT).show();
			} else if (str1.equals("E03000")) {
				LoginRedirect.redirect(activity);
			} else if (str1.contains("E")) {
				activity.progressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, str2, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
