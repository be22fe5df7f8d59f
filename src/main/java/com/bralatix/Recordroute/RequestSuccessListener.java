/*
 * Handles a server reply for the route finish detail screen. A success code shows a success toast,
 * hides the overlay and closes the screen; any other code hides the overlay and shows the server's
 * message.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

final class RequestSuccessListener implements Response.Listener<ResponseBean> {
	private RouteFinishDetailActivity activity;
	
	RequestSuccessListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(ResponseBean response) {

        if (response.getCode().equals(AppConfig.SUCCESS_CODE)) {
			Toast.makeText(activity, R.string.request_success, Toast.LENGTH_SHORT).show();
			activity.progressLayout.setVisibility(View.GONE);
			// finish runs last, so the toast and the overlay change are issued before the activity
			// closes.
			activity.finish();
				
		} else {
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
