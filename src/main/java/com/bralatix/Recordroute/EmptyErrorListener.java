/*
 * Volley error listener with an empty callback body, so a failed request gets no reaction.
 */
package com.bralatix.Recordroute;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
		
	}
}
