// Stand-in name for android-async-http's JsonHttpResponseHandler: a(JSONObject) on success,
// a(Throwable[, JSONObject]) on failure, a() when finished.
package com.a.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

public class g extends JsonHttpResponseHandler {
	public void a(JSONObject response) {
	}

	public void a(Throwable error) {
	}

	public void a(Throwable error, JSONObject errorResponse) {
		a(error);
	}

	public void a() {
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		a(response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
		a(error, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray errorResponse) {
		a(error, null);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		a(error, null);
	}

	@Override
	public void onFinish() {
		a();
	}
}
