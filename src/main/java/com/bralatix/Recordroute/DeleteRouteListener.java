/*
 * Handles the server's reply to a delete request sent by RecordListHandler. It always hides the
 * progress overlay. It removes the route from RecordListActivity only when the reply carries the
 * success code, and otherwise shows the server's message.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

final class DeleteRouteListener implements Response.Listener<ResponseBean> {
	private RecordListActivity activity;
	private RouteInfo routeInfo;
	
	DeleteRouteListener(RecordListActivity a, RouteInfo ri) {
		activity = a;
		routeInfo = ri;
	}
	@Override
	public final void onResponse(ResponseBean response) {
		// getCode() must not be null here, because equals is called on it. Any code other than
		// AppConfig.SUCCESS_CODE counts as a failure.
		if (response.getCode().equals(AppConfig.SUCCESS_CODE)) {
			activity.progressLayout.setVisibility(View.GONE);
			activity.removeRoute(routeInfo);
			Toast.makeText(activity, R.string.record_list_delete_success, Toast.LENGTH_SHORT).show();
		} else {
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
