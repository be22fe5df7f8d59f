/*
 * Opens RecordResultActivity for the tapped route. It passes the route's fields as Bundle extras
 * under the keys route, name, id, time, speed, distance and routeId.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.ble.dao.route.RouteInfo;

final class RouteItemClickListener implements View.OnClickListener {
	private RecordRouteAdapter adapter;
	private RouteInfo routeInfo;
	
	RouteItemClickListener(RecordRouteAdapter a, RouteInfo ri) {
		adapter = a;
		routeInfo = ri;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity, RecordResultActivity.class);
		Bundle bundle = new Bundle();
		("route" + routeInfo.getRouteGps()).toString();
		bundle.putString("route", routeInfo.getRouteGps());
		// name is put only when it is non-null, so for an unnamed route the receiver gets null
		// from getString("name").
		if(routeInfo.getRouteName() != null) {
			bundle.putString("name", routeInfo.getRouteName());
		}
		// "id" holds the local record id. "routeId" holds the server id, which can be null or
		// empty, as RecordListHandler allows.
		bundle.putLong("id", routeInfo.getId());		
		bundle.putDouble("time", routeInfo.getRideTime());
		bundle.putString("speed", routeInfo.getAverageSpeed());
		bundle.putDouble("distance", routeInfo.getRouteLength());
		bundle.putString("routeId", routeInfo.getRouteId());
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
