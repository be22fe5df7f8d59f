package com.bralatix.util;

import android.content.Context;

import com.a.a.a.g;
import com.loopj.android.http.RequestParams;
/**
 * One asynchronous HTTP client for the app's form requests; answers come on the caller's looper.
 */
public final class HttpClient
{
	private static final com.a.a.a.a client = new com.a.a.a.a();

	public static void get(String url, RequestParams params, g handler)
	{
		client.get(url, params, handler);
	}

	public static void get(Context context, String url, RequestParams params, g handler)
	{
		client.get(context, url, params, handler);
	}

	public static void post(String url, RequestParams params, g handler)
	{
		client.a(url, params, handler);
	}

	public static void post(Context context, String url, RequestParams params, g handler)
	{
		client.b(context, url, params, handler);
	}

	/**
	 * Fetches url with a plain GET into the file at path, blocking the calling thread; throws when
	 * the server does not answer 200 or the file cannot be written.
	 */
	public static void downloadFile(String url, String path) throws java.io.IOException
	{
		java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		try
		{
			if (connection.getResponseCode() != 200)
			{
				throw new java.io.IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			java.io.InputStream in = connection.getInputStream();
			java.io.OutputStream out = new java.io.FileOutputStream(path);
			try
			{
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1)
				{
					out.write(buffer, 0, count);
				}
			}
			finally
			{
				out.close();
				in.close();
			}
		}
		finally
		{
			connection.disconnect();
		}
	}

	public static void cancelRequests(Context context)
	{
		client.cancelRequests(context, true);
	}
}
