/*
 * Applies a successful picture delete to the route finish detail screen. It removes the picture
 * with the matching id from picList and then refreshes the selection state and the adapter; a
 * server rejection only shows the returned message.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.util.AppConfig;

final class PictureDeleteResponseListener implements Response.Listener<ResponseBean> {
	private RouteFinishDetailActivity activity;
	private String pictureId;
	
	PictureDeleteResponseListener(RouteFinishDetailActivity activity, String pictureId) {
		this.activity = activity;
		this.pictureId = pictureId;
	}
	
	@Override
	public void onResponse(ResponseBean response) {

		activity.progressLayout.setVisibility(View.GONE);

        if (response.getCode().equals(AppConfig.SUCCESS_CODE)) {
			if(activity.picList != null && activity.picList.size() > 0){
				int pos = -1;
				for(int i = 0; i < activity.picList.size(); i++){
					if(activity.picList.get(i).getRoutePictureId().equals(pictureId)){
						pos = i;
						break;
					}
				}
				
				// pos stays -1 when no entry carries this id, and in that case the list is left as
				// it is.
				if(pos != -1){
					activity.picList.remove(pos);
					// syncSelectedPics runs after the removal and before notifyDataSetChanged, so
					// both work on the shortened list.
					activity.syncSelectedPics();
					activity.picAdapter.notifyDataSetChanged();
					
					// Removing the last picture brings back addPicLayout.
					if(activity.picList.size() == 0){
						activity.addPicLayout.setVisibility(View.VISIBLE);
					}
				}
				
			}
				
		} else {
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
