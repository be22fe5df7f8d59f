/*
 * Handles the serial-list reply. On a code containing N that comes with a data array, snHistory is
 * cleared and refilled with each element's sn, and then the adapter refreshes. E03000 redirects to
 * login, and other E codes toast the message. The no-argument override hides progressLayout.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONArray;
import org.json.JSONObject;

	/**
	 * 设备绑定列表返回时调用
	 */
	final class SnListCallback extends g {
		private IdentificationActivity activity;
		
		SnListCallback(IdentificationActivity activity2) {
			activity = activity2;
		}
		
		@Override
		public final void a(JSONObject paramJSONObject) {
			try {
				String code = paramJSONObject.getString("code");
				String message = paramJSONObject.getString("message");
				if (code.contains("N")) {
					if (paramJSONObject.has("data")) {
						JSONArray jsonArray = paramJSONObject.getJSONArray("data");
						// Clearing happens only once data is found, so a success without data
						// keeps the old list. An element without sn throws partway through, which
						// leaves snHistory partly filled and the adapter not notified.
						activity.snHistory.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							String sn = jsonArray.getJSONObject(i).getString("sn");
							activity.snHistory.add(sn);
						}
						activity.adapter.notifyDataSetChanged();
					}
				} else if (code.equals("E03000")) {
					LoginRedirect.redirect(activity);
				} else if (code.contains("E")) {
					Toast.makeText(activity, message, Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}

		@Override
		public final void a() {
			activity.progressLayout.setVisibility(View.GONE);
		}

		@Override
		public final void a(Throwable throwable) {
			Toast.makeText(activity, R.string.network_connect_fail,
					Toast.LENGTH_SHORT).show();
		}
	}
