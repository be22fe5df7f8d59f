/*
 * Ends an event delete. The overlay is hidden and the server message shown on both outcomes, and
 * only a success code finishes the detail activity; otherwise the detail stays open.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.util.AppConfig;

/**
 * A deleted event closes its detail.
 */
final class EventDeleteSuccessListener implements Response.Listener<ResponseBean> {
	private EventsDetailActivity activity;

	EventDeleteSuccessListener(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ResponseBean response) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		if (AppConfig.SUCCESS_CODE.equals(response.getCode()))
			activity.finish();
	}
}
