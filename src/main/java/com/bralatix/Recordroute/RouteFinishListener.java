/*
 * Handles the server's reply to a route upload from RecordResultActivity. On the success code it
 * saves the returned server id with the route, opens RouteFinishDetailActivity with the route's
 * local id under key "id", and finishes the current screen. On any other code it hides the overlay
 * and shows the server's message.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.javaBean.recordroute.RouteIdResponse;
import com.bralatix.util.AppConfig;

final class RouteFinishListener implements Response.Listener<RouteIdResponse> {
	private RecordResultActivity activity;
	private RouteInfo routeInfo;
	
	RouteFinishListener(RecordResultActivity a, RouteInfo ri) {
		activity = a;
		routeInfo = ri;
	}
	
	@Override
	public final void onResponse(RouteIdResponse response) {
		if (response.getCode().equals(AppConfig.SUCCESS_CODE)) {
			// Setting routeId before saving stores the link to the server copy. RecordListHandler
			// later uses that link to delete the route on the server, not just locally.
			routeInfo.setRouteId(response.getData());
			activity.routeDao.saveRoute(routeInfo);
			
			Intent intent = new Intent(activity, RouteFinishDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("id", routeInfo.getId());
			intent.putExtras(bundle);
			activity.startActivity(intent);
			
			// Finishing removes the result screen from the back stack, so the overlay does not
			// need to be hidden on this path.
			activity.finish();
		} else {
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
