package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;

/**
 * The app's own helper (its name is the obfuscator's): text, files, HTTP and screen units.
 */
public final class d
{
	private static final int TIMEOUT_MS = 15000;

	/** True when the text is null or has no characters. */
	public static boolean a(String text)
	{
		return text == null || text.length() == 0;
	}

	/** True when external storage is mounted for reading and writing. */
	public static boolean a()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Writes the text to the file as UTF-8, replacing what was there. */
	public static void a(String path, String text) throws IOException
	{
		OutputStream out = new FileOutputStream(path);
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/** The file's text (UTF-8), or null when there is no such file. */
	public static String c(String path) throws IOException
	{
		File file = new File(path);
		if (!file.isFile()) {
			return null;
		}
		InputStream in = new FileInputStream(file);
		try {
			return new String(readAll(in), "UTF-8");
		} finally {
			in.close();
		}
	}

	/** The text URL-encoded (UTF-8) for use in a query or form body; null when it can't be. */
	public static String b(String text)
	{
		if (text == null) {
			return null;
		}
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * POSTs the body (UTF-8) to the URL and hands back the server's answer, whatever its status.
	 * The operation and its version go in the "Operation-Type" and "Version" headers; with gzip the
	 * body is sent gzip-compressed.
	 */
	public static HttpResponse a(String url, String operationType, String body, String version, boolean gzip)
			throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			if (!a(operationType)) {
				connection.setRequestProperty("Operation-Type", operationType);
			}
			if (!a(version)) {
				connection.setRequestProperty("Version", version);
			}
			byte[] payload = (body == null ? "" : body).getBytes("UTF-8");
			if (gzip) {
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				GZIPOutputStream zip = new GZIPOutputStream(zipped);
				zip.write(payload);
				zip.close();
				payload = zipped.toByteArray();
				connection.setRequestProperty("Content-Encoding", "gzip");
			}
			connection.setFixedLengthStreamingMode(payload.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(payload);
			} finally {
				out.close();
			}

			int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			byte[] answer = new byte[0];
			if (in != null) {
				try {
					answer = readAll(in);
				} finally {
					in.close();
				}
			}

			String reason = connection.getResponseMessage();
			BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, reason == null ? "" : reason);
			for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
				if (header.getKey() == null) {
					continue; // the status line
				}
				for (String value : header.getValue()) {
					response.addHeader(header.getKey(), value);
				}
			}
			ByteArrayEntity entity = new ByteArrayEntity(answer);
			String contentType = connection.getContentType();
			if (contentType != null) {
				entity.setContentType(contentType);
			}
			response.setEntity(entity);
			return response;
		} finally {
			connection.disconnect();
		}
	}

	/** dp to whole pixels for this context's screen. */
	public static int b(Context context, float dp)
	{
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
