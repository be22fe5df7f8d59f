package com.bralatix.club;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Without the unread counts the badges stay hidden.
 */
final class UnreadCountErrorListener implements Response.ErrorListener {
	public final void onErrorResponse(VolleyError error) {
	}
}
