/*
 * Handles the server-id reply for one route in RecordListActivity's sequence of routes. On the
 * success code it records the returned id on the RouteInfo, saves it through routeDao and calls
 * geocodeNextRoute to go on to the next route. Otherwise it hides the overlay, shows the server's
 * message and the sequence stops.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.javaBean.recordroute.RouteIdResponse;
import com.bralatix.util.AppConfig;

final class RouteIdSaveListener implements Response.Listener<RouteIdResponse> {
	private RecordListActivity activity;
	private RouteInfo routeInfo;
	
	RouteIdSaveListener(RecordListActivity a, RouteInfo ri) {
		activity = a;
		routeInfo = ri;
	}
	@Override
	public final void onResponse(RouteIdResponse response) {
		if (response.getCode().equals(AppConfig.SUCCESS_CODE)) {
			("" + response.getData()).toString();
			routeInfo.setRouteId(response.getData());
			activity.routeDao.saveRoute(routeInfo);
			activity.geocodeNextRoute();
		} else {
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
