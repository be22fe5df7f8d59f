/*
 * Success callback for the route-info request on RecordResultActivity: it stores the returned
 * route data on the activity and draws its GPS track.
 */
package com.bralatix.Recordroute;

import android.view.View;

import com.android.volley.Response;
import com.bralatix.javaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.util.AppConfig;

final class RouteInfoResponseListener implements Response.Listener {
	private RecordResultActivity activity;

	RouteInfoResponseListener(RecordResultActivity recordResultActivity) {
		activity = recordResultActivity;
	}

	@Override
	public final void onResponse(Object response) {
		GetRouteInfoResponse routeInfoResponse = (GetRouteInfoResponse) response;
		// The progress layout is hidden before the check, so it goes away whether or not the
		// response carries usable data. The response must be a GetRouteInfoResponse with a
		// non-null code.
		activity.progressLayout.setVisibility(View.GONE);
		// Only a success code with non-null data replaces routesInfo and redraws; otherwise the
		// previous route stays on screen.
		if (routeInfoResponse.getCode().equals(AppConfig.SUCCESS_CODE) && routeInfoResponse.getData() != null) {
			activity.routesInfo = routeInfoResponse.getData();
			activity.drawRoute(activity.routesInfo.getRouteGps());
		}
	}
}
