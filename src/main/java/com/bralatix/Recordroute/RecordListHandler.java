/*
 * Processes delete messages on the Handler's looper. RouteDeleteClickListener sends each message
 * with what 1 and a RouteInfo in obj. A route without a server id is dropped locally at once. Any
 * other route causes a server delete request, and DeleteRouteListener or DeleteRouteErrorListener
 * then reports the result back to RecordListActivity.
 */
package com.bralatix.Recordroute;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.javaBean.recordroute.DeleteRouteRequest;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;

final class RecordListHandler extends Handler {
	private RecordListActivity activity;
	RecordListHandler(RecordListActivity a) {
		activity = a;
	}
	@Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
        	// obj must be a RouteInfo; any other object makes this cast throw ClassCastException.
        	RouteInfo ri = (RouteInfo) msg.obj;
        	// A null or empty routeId means the server holds no copy of the route, so the route is
        	// removed locally with no request and no overlay.
        	if(ri.getRouteId() == null || ri.getRouteId().equals("")) {
        		activity.removeRoute(ri);
        	}else {
        		// The delete goes through the app's one request queue. Both delete listeners hide
        		// the progress overlay shown below.
        		activity.progressLayout.setVisibility(View.VISIBLE);
        		DeleteRouteRequest request = new DeleteRouteRequest();
        		request.setRouteId(ri.getRouteId());
        		GsonRequest<ResponseBean> myReq = new GsonRequest<ResponseBean>(
        				activity, ApiUrls.DELETE_ROUTE_URL, request, ResponseBean.class,
        				new DeleteRouteListener(activity, ri),
        				new DeleteRouteErrorListener(activity));
        		RequestManager.getInstance().add(myReq);
        	}
            break;
        // Messages with any other what value are ignored.
        default:
            break;
        }
        super.handleMessage(msg);
	}
}
