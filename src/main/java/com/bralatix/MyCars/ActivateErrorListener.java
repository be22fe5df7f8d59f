/*
 * Reacts to a failed activation request by dismissing the shared progress dialog through
 * CommonUtils, then showing a short network-failure toast on the owning ActivateActivity.
 */
package com.bralatix.MyCars;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

/**
 * 激活请求失败监听器
 *
 */
final class ActivateErrorListener implements Response.ErrorListener{
	
	private ActivateActivity activity;
	
	ActivateErrorListener(ActivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		CommonUtils.dismissDialog();
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}

}
