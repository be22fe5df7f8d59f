/*
 * Applies the server's answer to a like or unlike request; the like field holds the state that was
 * requested.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

final class LikeResponseListener implements Response.Listener<ResponseBean> {
	private RoutesDetailActivity activity;
	private boolean like;
	
	LikeResponseListener(RoutesDetailActivity activity, boolean like) {
		this.activity = activity;
		this.like = like;
	}
	
	@Override
	public void onResponse(ResponseBean response) {

		// The overlay is hidden before the code check, so it clears both on success and on a
		// server-side rejection.
		activity.progressLayout.setVisibility(View.GONE);

        if (response.getCode().equals(AppConfig.SUCCESS_CODE)) {
			
			// The button image and the local isLike flag change only on success. For example, a
			// successful like request sets isLike to 1, so the next tap sends unlike.
			if(like){
				activity.likeBtn.setImageResource(R.drawable.route_detail_like);
				activity.routesInfo.setIsLike(1);
			}
			else{
				activity.likeBtn.setImageResource(R.drawable.route_detail_no_like);
				activity.routesInfo.setIsLike(0);
			}
				
		} else {
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
