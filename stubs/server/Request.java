package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One request as the routes see it: the path below the server root, the parameters from the query
 * string, a form-encoded body or the text parts of a multipart body, and the multipart files.
 */
final class Request
{
	/** A file part of a multipart body. */
	static final class Upload
	{
		final String fileName;
		final String contentType;
		final byte[] bytes;

		Upload(String fileName, String contentType, byte[] bytes)
		{
			this.fileName = fileName;
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	final String method;
	final String path;
	/** "http://host:port/" as the client reached the server. */
	final String baseUrl;
	final Map<String, String> params = new HashMap<String, String>();
	final Map<String, Upload> files = new HashMap<String, Upload>();

	Request(HttpExchange exchange, String fallbackBaseUrl) throws IOException
	{
		method = exchange.getRequestMethod().toUpperCase();
		String rawPath = exchange.getRequestURI().getPath();
		path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
		String host = exchange.getRequestHeaders().getFirst("Host");
		baseUrl = host == null || host.isEmpty() ? fallbackBaseUrl : "http://" + host + "/";

		parseForm(exchange.getRequestURI().getRawQuery());
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/form-data"))
		{
			parseMultipart(body, headerParam(type, "boundary"));
		}
		else if (body.length > 0)
		{
			parseForm(new String(body, Reply.UTF8));
		}
	}

	String param(String name)
	{
		return params.get(name);
	}

	/** The "data" parameter as a JSON object; empty when absent or not an object. */
	JsonObject data()
	{
		String text = params.get("data");
		if (text == null || text.trim().isEmpty())
		{
			return new JsonObject();
		}
		try
		{
			JsonElement element = JsonParser.parseString(text);
			return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
		}
		catch (RuntimeException e)
		{
			return new JsonObject();
		}
	}

	/** A string member of data, or null when absent or JSON null. Numbers come back as text. */
	String dataString(String name)
	{
		JsonElement element = data().get(name);
		return element == null || element.isJsonNull() ? null : element.getAsString();
	}

	private void parseForm(String text)
	{
		if (text == null || text.isEmpty())
		{
			return;
		}
		for (String pair : text.split("&"))
		{
			if (pair.isEmpty())
			{
				continue;
			}
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			params.put(name, value);
		}
	}

	private static String decode(String text)
	{
		try
		{
			return URLDecoder.decode(text, "UTF-8");
		}
		catch (UnsupportedEncodingException | IllegalArgumentException e)
		{
			return text;
		}
	}

	/**
	 * Splits the body on "--boundary"; each part is headers, a blank line, then the content up to the
	 * CRLF before the next delimiter.
	 */
	private void parseMultipart(byte[] body, String boundary)
	{
		if (boundary == null)
		{
			return;
		}
		byte[] delimiter = ("--" + boundary).getBytes(Reply.UTF8);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0)
		{
			int partStart = start + delimiter.length;
			if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-')
			{
				return; // closing delimiter
			}
			partStart += 2; // CRLF after the delimiter
			int next = indexOf(body, delimiter, partStart);
			if (next < 0)
			{
				return;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(Reply.UTF8), partStart);
			if (headerEnd >= 0 && headerEnd < next)
			{
				String headers = new String(body, partStart, headerEnd - partStart, Reply.UTF8);
				int contentEnd = next - 2; // CRLF before the delimiter
				byte[] content = new byte[Math.max(0, contentEnd - (headerEnd + 4))];
				System.arraycopy(body, headerEnd + 4, content, 0, content.length);
				addPart(headers, content);
			}
			start = next;
		}
	}

	private void addPart(String headers, byte[] content)
	{
		String disposition = null;
		String contentType = "application/octet-stream";
		for (String line : headers.split("\r\n"))
		{
			int colon = line.indexOf(':');
			if (colon < 0)
			{
				continue;
			}
			String name = line.substring(0, colon).trim().toLowerCase();
			String value = line.substring(colon + 1).trim();
			if (name.equals("content-disposition"))
			{
				disposition = value;
			}
			else if (name.equals("content-type"))
			{
				contentType = value;
			}
		}
		if (disposition == null)
		{
			return;
		}
		String name = headerParam(disposition, "name");
		String fileName = headerParam(disposition, "filename");
		if (name == null)
		{
			return;
		}
		if (fileName == null)
		{
			params.put(name, new String(content, Reply.UTF8));
		}
		else
		{
			files.put(name, new Upload(fileName, contentType, content));
		}
	}

	/** The value of name=value or name="value" in a header such as Content-Disposition. */
	private static String headerParam(String header, String name)
	{
		for (String piece : header.split(";"))
		{
			String item = piece.trim();
			int eq = item.indexOf('=');
			if (eq > 0 && item.substring(0, eq).trim().equalsIgnoreCase(name))
			{
				String value = item.substring(eq + 1).trim();
				if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
				{
					value = value.substring(1, value.length() - 1);
				}
				return value;
			}
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from)
	{
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++)
		{
			for (int j = 0; j < pattern.length; j++)
			{
				if (data[i + j] != pattern[j])
				{
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0)
		{
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
