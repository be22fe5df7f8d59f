/*
 * Shows a network-failure toast when a my-events load fails, but only while the page is still
 * attached, since the toast needs the activity as its context.
 */
package com.bralatix.Find;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

final class MyEventsErrorListener implements Response.ErrorListener {
	private MyEventsItem item;

	MyEventsErrorListener(MyEventsItem item) {
		this.item = item;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (item.getActivity() != null)
			Toast.makeText(item.getActivity(), R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
}
