/*
 * Turns a tap on a row's swipe-revealed area into a message with what 1, the row position in arg1
 * and the route in obj. The message goes to the adapter's Handler, where RecordListHandler
 * performs the delete.
 */
package com.bralatix.Recordroute;

import android.os.Message;
import android.view.View;

import com.bralatix.ble.dao.route.RouteInfo;

final class RouteDeleteClickListener implements View.OnClickListener {
	private RecordRouteAdapter adapter;
	private int position;
	private RouteInfo routeInfo;
	
	RouteDeleteClickListener(RecordRouteAdapter a, int mPosition, RouteInfo ri) {
		adapter = a;
		position = mPosition;
		routeInfo = ri;
	}

	@Override
	public final void onClick(View v) {
		// obtainMessage takes a pooled Message that is already targeted at this handler.
		Message msg = adapter.handler.obtainMessage();
		msg.arg1 = position;
		msg.obj = routeInfo;
		msg.what = 1;
		adapter.handler.sendMessage(msg);
	}

}
