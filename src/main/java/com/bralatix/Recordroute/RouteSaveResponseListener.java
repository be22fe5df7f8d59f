/*
 * Completes a route save. On a success code it writes the saved name onto the local routeInfo,
 * stores it through routeDao, then either publishes in mode 1 or reports success. Any other code
 * hides the overlay and shows the server message.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

final class RouteSaveResponseListener implements Response.Listener<ResponseBean> {
	private RouteFinishDetailActivity activity;
	private String routeName;
	private int mode;
	
	RouteSaveResponseListener(RouteFinishDetailActivity activity, String routeName, int mode) {
		this.activity = activity;
		this.routeName = routeName;
		this.mode = mode;
	}
	
	@Override
	public void onResponse(ResponseBean response) {

        if (response.getCode().equals(AppConfig.SUCCESS_CODE)) {
			// The local name changes only after the server confirms, so a rejected save leaves the
			// stored record with its previous name.
			activity.routeInfo.setRouteName(routeName);
			activity.routeDao.saveRoute(activity.routeInfo);

			// Mode 1 publishes the route, which handles progressLayout itself.
			if(mode == 1){
				RouteFinishDetailActivity.publishRoute(activity);

			}else{
				Toast.makeText(activity, R.string.record_list_save_success, Toast.LENGTH_SHORT).show();
				activity.progressLayout.setVisibility(View.GONE);
			}
				
		} else {
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
