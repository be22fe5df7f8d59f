/*
 * Applies the ticket-list reply to ServiceActivity. A code containing N replaces services with the
 * data array and refreshes the adapter, E03000 redirects to login, and other E codes show the
 * message. Another override hides the progress layout.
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
 * My service tickets: the list replaces the one shown.
 */
final class ServicesCallback extends g {
	private ServiceActivity activity;

	ServicesCallback(ServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.contains("N")) {
				JSONArray array = response.getJSONArray("data");
				// Because the list is cleared first, an empty data array leaves no rows.
				activity.services.clear();
				for (int i = 0; i < array.length(); i++) {
					activity.services.add(array.getJSONObject(i));
				}
				activity.adapter.notifyDataSetChanged();
			} else if (code.equals("E03000")) {
				LoginRedirect.redirect(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void a(Throwable throwable) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
}
