/*
 * Populates the routes detail screen from a route info reply. On a success code with data, it
 * keeps the data as routesInfo, fills the text fields and ratings, and asks the activity to load
 * the route track. It then starts the cover and avatar image loads, builds the picture grid, and
 * sets the like button image from isLike. Other replies and null data only hide the progress
 * overlay.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.Response;
import com.b.a.b.f_2;
import com.bralatix.javaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

final class RoutesDetailInfoListener implements Response.Listener<GetRouteInfoResponse> {
	private RoutesDetailActivity activity;
	
	RoutesDetailInfoListener(RoutesDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(GetRouteInfoResponse response) {
		
		activity.progressLayout.setVisibility(View.GONE);
        if (response.getCode().equals(AppConfig.SUCCESS_CODE)) {
			if(response.getData() != null){
				activity.routesInfo = response.getData();
				
				activity.routeNameText.setText(activity.routesInfo.getRouteName());
				activity.nameText.setText("by " + activity.routesInfo.getUserName());
				activity.startEdit.setText(activity.routesInfo.getStartAddress());
				activity.endEdit.setText(activity.routesInfo.getEndAddress());
				// routeLength is divided by 1000.0 before df formats it; for example, 12345
				// becomes 12.345, and then the Km suffix is appended.
				activity.routeLengthEdit.setText(activity.df.format(activity.routesInfo.getRouteLength() / 1000.0) + "Km");
				if(activity.routesInfo.getRequireMileage() != null
						&& !activity.routesInfo.getRequireMileage().equals("")){
					// Mileage is parsed as a double and printed in Double's default form, so "20"
					// shows as 20.0Km, and a non-numeric string throws NumberFormatException.
					activity.enduranceEdit.setText(Double.parseDouble(activity.routesInfo.getRequireMileage()) + "Km");
				}
				activity.startBusEdit.setText(activity.routesInfo.getStartBusInfo());
				activity.endBusEdit.setText(activity.routesInfo.getEndBusInfo());
				activity.screenRatingBar.setRating(activity.routesInfo.getBeautyCoefficient());
				activity.difRatingBar.setRating(activity.routesInfo.getDifficutyCoefficient());
				activity.introductionEdit.setText(activity.routesInfo.getDescription());
				activity.loadRouteTrack();
				// The cover load starts only for a non-null cover that is not just spaces;
				// otherwise routeImage is left as it was.
				if(activity.routesInfo.getCover() != null
						&& !activity.routesInfo.getCover().trim().equals("")){
					f_2.a().a(activity.routesInfo.getCover(),  null, new RouteCoverLoadListener (activity));
				}
				
				com.b.a.b.a.f imageSize = new com.b.a.b.a.f(100, 100);
		        com.b.a.b.e.c avatarTarget = new com.b.a.b.e.c(imageSize, com.b.a.b.a.i.b);
				ImageView avatar = activity.userHeadLayout.headImage;
				// Unlike the cover, the avatar load runs without a null or blank check on
				// getAvatar.
				f_2.a().a(activity.routesInfo.getAvatar(), avatarTarget, null,  new AvatarLoadListener  (activity, avatar));
				
				activity.picDataList = activity.routesInfo.getPictureList();
				if(activity.picDataList != null && activity.picDataList.size() > 0){
					// A new PicGridAdapter is made for each reply, and PictureGalleryClickListener
					// later reads URLs from this same adapter field.
					activity.picAdapter = new PicGridAdapter(activity, activity.picDataList);
					activity.picList.setAdapter(activity.picAdapter);
					activity.picAdapter.notifyDataSetChanged();
					activity.picList.setVisibility(View.VISIBLE);
					activity.picList.setOnItemClickListener(new PictureGalleryClickListener(activity));
				}
				else{
					activity.picList.setVisibility(View.GONE);
				}
				
				// Any isLike value other than 1 shows the not-liked image. This matches
				// LikeClickListener, which treats anything but 1 as not liked and sends like.
				if(activity.routesInfo.getIsLike() == 1){
					activity.likeBtn.setImageResource(R.drawable.route_detail_like);
				}
				else{
					activity.likeBtn.setImageResource(R.drawable.route_detail_no_like);
				}
			}
		}
	}
}
