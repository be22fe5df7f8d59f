package com.bralatix.util;

import android.content.Context;

import com.a.a.a.g;
import com.a.a.a.o;

/**
 * One asynchronous HTTP client for the app's form requests; answers come on the caller's looper.
 */
public final class HttpClient
{
	private static final com.a.a.a.a client = new com.a.a.a.a();

	public static void post(Context context, String url, o params, g handler)
	{
		client.b(context, url, params, handler);
	}

	public static void cancelRequests(Context context)
	{
		client.cancelRequests(context, true);
	}
}
