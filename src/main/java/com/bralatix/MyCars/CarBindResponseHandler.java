/*
 * Reacts to a JSON reply about binding the found car and keeps the CarData it updates. A code
 * containing "N" with a data object stores the returned carId as the car's serial, sets result 3
 * and finishes. The code "E03000" sends the user to login. Other codes containing "E" empty the
 * device list and show the message.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

final class CarBindResponseHandler extends g {
	private SearchDevicesActivity activity;
	private CarData carData;

	CarBindResponseHandler(SearchDevicesActivity paramSearchDevicesActivity,
			CarData paramCarData) {
		activity = paramSearchDevicesActivity;
		carData = paramCarData;
	}

	@Override
	public final void a(Throwable paramThrowable) {
		Toast.makeText(activity, R.string.network_connect_fail,
				Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void a(JSONObject paramJSONObject) {
		try {
			String str1 = paramJSONObject.getString("code");
			String str2 = paramJSONObject.getString("message");
			// Codes are matched by substring, so order matters: any code holding "N" counts as
			// success, and "E03000" is tested before the general "E" case.
			if (str1.contains("N")) {

				if (paramJSONObject.has("data")) {
					JSONObject localJSONObject = paramJSONObject
							.getJSONObject("data");
					carData.setSn(localJSONObject.getString("carId"));
					activity.setResult(3);
					activity.finish();
				}
			} else if (str1.equals("E03000")) {
				LoginRedirect.redirect(activity);
			} else if (str1.contains("E")) {
				activity.devices.clear();
				activity.deviceAdapter.notifyDataSetChanged();
				activity.setResult(3);
				Toast.makeText(activity, str2, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
