// Stand-in name for android-async-http's AsyncHttpClient: hands on to the real class.
package com.a.a.a;

import com.loopj.android.http.RequestParams;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class a extends AsyncHttpClient {
	public void a(int timeout) {
		setTimeout(timeout);
	}

	public void a(String url, RequestParams params, g handler) {
		post(url, params, handler);
	}

	public void b(Context context, String url, RequestParams params, g handler) {
		post(context, url, params, handler);
	}

	/**
	 * The real class hands all requests one HttpContext, where each request keeps its connection;
	 * two requests at once then use each other's, and one fails ("Connection has been shut down").
	 * Each request gets its own context on top of the shared one.
	 */
	@Override
	protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
			HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
		return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
				responseHandler, context);
	}
}
