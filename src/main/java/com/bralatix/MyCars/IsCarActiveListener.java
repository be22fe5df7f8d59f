/*
 * Handles the server's answer on whether the found car is already activated, hiding the progress
 * view on any reply. With the success code, data "1" starts car sync, or login for guests. Data
 * "0" opens ActivateActivity with the car, its raw serial bytes and isServer set to true. Any
 * other value says the car cannot be added, and null data shows a network failure. Other codes get
 * no message.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.Activate.IsCarActiveResponse;
import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginHelper;
import com.rocomo.R;

final class IsCarActiveListener implements Response.Listener {
	private SearchDevicesActivity activity;

	IsCarActiveListener(SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	@Override
	public final void onResponse(Object paramObject) {
		IsCarActiveResponse localIsCarActiveResponse = (IsCarActiveResponse) paramObject;
		activity.progressLayout.setVisibility(View.GONE);
		if (localIsCarActiveResponse.getCode().equals(AppConfig.SUCCESS_CODE)) {
			if (localIsCarActiveResponse.getData() != null) {
				if (localIsCarActiveResponse.getData().equals("1")) {
					if (!AppConfig.isGuest)
						SearchDevicesActivity.startCarSync(activity, activity.car);
					else
						LoginHelper.getInstance().showLogin(activity);
				} else if (localIsCarActiveResponse.getData().equals("0")) {
					// ActivateActivity opens only when networkConnected is set or the other check
					// passes; otherwise nothing happens.
					if ((AppConfig.networkConnected)
							|| (com.handmark.pulltorefresh.library.d.a(activity))) {
						Intent localIntent = new Intent(activity,
								ActivateActivity.class);
						localIntent.putExtra("carData", activity.car);
						localIntent.putExtra("sn", activity.snBytes);
						localIntent.putExtra("isServer", true);
						activity.startActivity(localIntent);
					}
				} else {
					Toast.makeText(activity, R.string.mycar_search_cannot_addCar,
							Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(activity, R.string.network_connect_fail,
						Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
