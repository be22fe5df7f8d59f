/*
 * Handles the server reply to a publish request: the loading layout is hidden on every reply, and
 * only a success code shows the server's message and closes the activity. Any other code leaves
 * the screen open without a message.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.util.AppConfig;

final class PublishResponseListener implements Response.Listener<ResponseBean> {

	private PublishEventsActivity activity;

	PublishResponseListener(PublishEventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ResponseBean response) {
		ResponseBean bean = response;
		
		activity.loadingLayout.setVisibility(View.GONE);
		
		if(bean.getCode().equals(AppConfig.SUCCESS_CODE)){
			Toast.makeText(activity, bean.getMessage(), Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}

}
