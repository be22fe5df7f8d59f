/*
 * Volley error listener that reads the error message and discards it, taking no other action.
 */
package com.bralatix.Recordroute;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LogErrorListener implements Response.ErrorListener {
	
	@Override
	public void onErrorResponse(VolleyError error) {

		error.getMessage();
	}
}
