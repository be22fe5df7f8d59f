// Stand-in name for android-async-http's AsyncHttpClient: hands on to the real class.
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

public class a extends AsyncHttpClient {
	public void a(int timeout) {
		setTimeout(timeout);
	}

	public void a(String url, o params, g handler) {
		post(url, params, handler);
	}

	public void b(Context context, String url, o params, g handler) {
		post(context, url, params, handler);
	}
}
