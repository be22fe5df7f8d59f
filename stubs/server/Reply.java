package server;

import com.bralatix.util.AppConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a route answers: the app's JSON envelope {code, message, data}, or plain bytes (files, pages).
 * The codes are AppConfig's compile-time constants, which javac copies in, so AppConfig (and the
 * android classes it names) is never loaded on a plain JVM.
 */
final class Reply
{
	static final Charset UTF8 = Charset.forName("UTF-8");
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	final int status;
	final String contentType;
	final byte[] body;

	private Reply(int status, String contentType, byte[] body)
	{
		this.status = status;
		this.contentType = contentType;
		this.body = body;
	}

	/** Success with data (left out when null). */
	static Reply ok(Object data)
	{
		return json(200, AppConfig.SUCCESS_CODE, "OK", data);
	}

	/** Success with data (left out when null) and a message the app shows. */
	static Reply ok(Object data, String message)
	{
		return json(200, AppConfig.SUCCESS_CODE, message, data);
	}

	/** A failure the app shows as a message. */
	static Reply fail(String message)
	{
		return json(200, AppConfig.CODE_SHOW_MESSAGE, message, null);
	}

	/** A missing or unknown token: the app asks for a new login. */
	static Reply relogin()
	{
		return json(200, AppConfig.CODE_RELOGIN, "Please log in again", null);
	}

	static Reply notFound(String path)
	{
		return json(404, AppConfig.CODE_SHOW_MESSAGE, "Not found: " + path, null);
	}

	static Reply html(String page)
	{
		return new Reply(200, "text/html; charset=UTF-8", page.getBytes(UTF8));
	}

	static Reply bytes(String contentType, byte[] body)
	{
		return new Reply(200, contentType, body);
	}

	private static Reply json(int status, String code, String message, Object data)
	{
		Map<String, Object> envelope = new LinkedHashMap<String, Object>();
		envelope.put("code", code);
		envelope.put("message", message);
		if (data != null)
		{
			envelope.put("data", data);
		}
		return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(envelope).getBytes(UTF8));
	}
}
