/*
 * Fills the route finish detail form from a route info reply. On a success code with data, it
 * keeps the data as routesInfo and copies the addresses, name, mileage, bus info, ratings and
 * description into the editors. It saves any cover URL locally before loading the image, then
 * shows either the picture grid or the add-picture layout. Non-success replies and null data only
 * hide the progress overlay.
 */
package com.bralatix.Recordroute;

import android.view.View;

import com.android.volley.Response;
import com.b.a.b.f_2;
import com.bralatix.javaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.util.AppConfig;

final class RouteInfoResponseListener2 implements Response.Listener<GetRouteInfoResponse> {
	private RouteFinishDetailActivity activity;
	
	RouteInfoResponseListener2(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(GetRouteInfoResponse response) {

		activity.progressLayout.setVisibility(View.GONE);
        if (response.getCode().equals(AppConfig.SUCCESS_CODE)) {
			if(response.getData() != null){
				activity.routesInfo = response.getData();
				
				activity.startAddressEdit.setText(activity.routesInfo.getStartAddress());
				activity.endAddressEdit.setText(activity.routesInfo.getEndAddress());
				activity.routeNameEdit.setText(activity.routesInfo.getRouteName());
				// Mileage is written only when it is non-null and non-empty, so an empty value
				// leaves enduranceEdit as it was.
				if(activity.routesInfo.getRequireMileage() != null
						&& !activity.routesInfo.getRequireMileage().equals("")){
					activity.enduranceEdit.setText(activity.routesInfo.getRequireMileage());
				}
				activity.startBusEdit.setText(activity.routesInfo.getStartBusInfo());
				activity.endBusEdit.setText(activity.routesInfo.getEndBusInfo());
				activity.ratingBarScreen.setRating(activity.routesInfo.getBeautyCoefficient());
				activity.difRatingBar.setRating(activity.routesInfo.getDifficutyCoefficient());
				activity.introductionEdit.setText(activity.routesInfo.getDescription());
				// A cover made only of spaces counts as absent. Otherwise the URL is copied onto
				// the local routeInfo record and saved through routeDao before the image load
				// starts.
				if(activity.routesInfo.getCover() != null
						&& !activity.routesInfo.getCover().trim().equals("")){
					activity.routeInfo.setCover(activity.routesInfo.getCover());
					activity.routeDao.saveRoute(activity.routeInfo);
					f_2.a().a(activity.routesInfo.getCover(),  null, new FinishCoverLoadListener(activity));
				}
				
				activity.picList = activity.routesInfo.getPictureList();
				// A null or empty picture list hides the grid and shows addPicLayout instead.
				if(activity.picList != null && activity.picList.size() > 0){
					activity.picAdapter.setPicData(activity.picList);
					activity.picListView.setAdapter(activity.picAdapter);
					activity.picAdapter.notifyDataSetChanged();
					activity.picListView.setVisibility(View.VISIBLE);
					activity.addPicLayout.setVisibility(View.GONE);
					// The item listener is installed only when pictures exist, and
					// syncSelectedPics then runs against the newly assigned picList.
					activity.picListView.setOnItemClickListener(new PictureItemClickListener(activity));

					activity.syncSelectedPics();
				}
				else{
					activity.picListView.setVisibility(View.GONE);
					activity.addPicLayout.setVisibility(View.VISIBLE);
				}
			}

		}
	}
}
