/*
 * Toggles the like state of the route on the routes detail screen. It reads the current isLike
 * flag, shows the progress overlay, and posts the route id to the like or unlike endpoint through
 * the shared RequestManager. The reply goes to LikeResponseListener, which receives the intended
 * state, and a failure goes to LikeErrorListener.
 */
package com.bralatix.Recordroute;

import android.view.View;

import com.bralatix.javaBean.ResponseBean;
import com.bralatix.javaBean.recordroute.DeleteRouteRequest;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;

final class LikeClickListener implements View.OnClickListener {
	private RoutesDetailActivity activity;
	
	LikeClickListener(RoutesDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		// Toggle the current like state of the route
		boolean like = activity.routesInfo.getIsLike() == 1 ? false : true;
		activity.progressLayout.setVisibility(View.VISIBLE);

		DeleteRouteRequest params = new DeleteRouteRequest();
		params.setRouteId(activity.routesInfo.getRouteId());
		String url = like ? ApiUrls.LIKE_ROUTE : ApiUrls.UNLIKE_ROUTE;
		GsonRequest<ResponseBean> request = new GsonRequest<ResponseBean>(activity, url, params,
				ResponseBean.class, new LikeResponseListener(activity, like), new LikeErrorListener(activity));

		RequestManager.getInstance().add(request);
	}

}
