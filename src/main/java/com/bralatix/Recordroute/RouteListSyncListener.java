/*
 * Merges the server's route list into the local store after a sync request from
 * RecordListActivity. Each returned route that has a routeId is compared with the routeIds in the
 * activity's routes. A route that matches none has its recordTime reformatted and is saved through
 * routeDao. On the success code the listener then hides the overlay, shows a success toast and
 * calls refreshList; otherwise it only shows the server's message.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.javaBean.recordroute.GetMyRouteListResponse;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import java.util.ArrayList;

final class RouteListSyncListener implements Response.Listener<GetMyRouteListResponse> {
	private RecordListActivity activity;
	RouteListSyncListener(RecordListActivity a) {
		activity = a;
	}

	@Override
	public final void onResponse(GetMyRouteListResponse response) {
		if (response.getCode().equals(AppConfig.SUCCESS_CODE)) {
			// A success reply with no data skips the merge but still reports success and refreshes
			// the list.
			if(response.getData() != null && response.getData().getData() != null) {
				ArrayList<RouteInfo> list = response.getData().getData();
				if(list == null)
					return;
				for(RouteInfo ri : list) {
					if(ri.getRouteId() != null) {
						// only store server routes that are not already in the local list
						boolean isNew = true;
						// This is a linear scan of the local list for each server route. Server
						// routes without a routeId are never saved.
						for(RouteInfo ori : activity.routes) {
							if(ri.getRouteId().equals(ori.getRouteId())) {
								isNew = false;
								break;
							}
						}
						if(isNew) {
							// The "T" separator becomes two spaces, a "+0800" suffix is dropped,
							// and only the first 17 characters are kept. recordTime must be
							// non-null and at least 17 characters long after the replacements, or
							// this line throws.
							ri.setRecordTime(ri.getRecordTime().replace("T", "  ").replace("+0800", "").substring(0, 17));
							activity.routeDao.saveRoute(ri);
						}
					}
				}
			}
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, R.string.record_list_synchronization_success, Toast.LENGTH_SHORT).show();
			activity.refreshList();
		} else {
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
