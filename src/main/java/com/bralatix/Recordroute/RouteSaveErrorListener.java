/*
 * Handles a failed route save from the finish detail screen by hiding the progress overlay and
 * showing the save-failed toast. The local route name and the stored route stay unchanged.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

final class RouteSaveErrorListener implements Response.ErrorListener {
	private RouteFinishDetailActivity activity;
	
	RouteSaveErrorListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {

		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.record_list_save_fail, Toast.LENGTH_SHORT).show();
	}
}
