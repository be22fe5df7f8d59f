package com.bralatix.club;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Without an answer the records stay as they are.
 */
final class RecordErrorListener implements Response.ErrorListener {
	public final void onErrorResponse(VolleyError error) {
	}
}
