/*
 * Ends a join request. The overlay is hidden and the server message shown whatever the code, and a
 * success code then calls loadTaskDetail so the event's detail is fetched again.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.util.AppConfig;

/**
 * The join reply: its message is shown, and a joined event is loaded again.
 */
final class LocationRequestSuccessListener implements Response.Listener<ResponseBean> {
	private EventsDetailActivity activity;

	LocationRequestSuccessListener(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ResponseBean response) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		if (AppConfig.SUCCESS_CODE.equals(response.getCode()))
			activity.loadTaskDetail();
	}
}
