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

	/** True when a network connection is up. */
	public static boolean a(Context context)
	{
		android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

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

	/**
	 * Opens a car map screen of the car page's function grid, on the Baidu map (AppConfig.useBaiduMap)
	 * or the Google map: 2 the electronic fence, 3 my route.
	 */
	public static void a(android.app.Activity activity, int screen)
	{
		boolean baidu = com.bralatix.util.AppConfig.useBaiduMap;
		if (screen == 2) {
			activity.startActivity(new android.content.Intent(activity, baidu ? com.bralatix.MyCars.Map.ElectronicfenceActivity.class
					: com.bralatix.MyCars.GoogleMap.ElectronicfenceActivityWithGoogle.class));
		} else if (screen == 3) {
			activity.startActivity(new android.content.Intent(activity, baidu ? com.bralatix.MyCars.Map.MyrouteActivity.class
					: com.bralatix.MyCars.GoogleMap.MyrouteActivityWithGoogle.class));
		}
	}

	/** dp to whole pixels for this context's screen. */
	public static int b(Context context, float dp)
	{
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/** Corner radius in pixels of rounded avatars and chat pictures. */
	public static int a_3 = 8;

	/** Screen width in pixels; set by b(Context). */
	public static int b_3;

	/** Width of one cell of a three-column picture grid in a share row; set by b(Context). */
	public static int c;

	/** Opens the image pager on the picture at index of urls. */
	public static void a(Context context, int index, String[] urls)
	{
		android.content.Intent intent = new android.content.Intent(context,
				com.bralatix.Share.picRead.ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", index);
		context.startActivity(intent);
	}

	/** True when a file exists at the path. */
	public static boolean l(String path)
	{
		return path != null && new java.io.File(path).exists();
	}

	/** A frame of the video at the path, as a small thumbnail; null when none can be read. */
	public static android.graphics.Bitmap i(String videoPath)
	{
		return android.media.ThumbnailUtils.createVideoThumbnail(videoPath,
				android.provider.MediaStore.Images.Thumbnails.MINI_KIND);
	}

	/** Writes the bitmap as a JPEG to the path; a bitmap that cannot be written leaves no file. */
	public static void a(android.graphics.Bitmap bitmap, String path)
	{
		try {
			java.io.FileOutputStream out = new java.io.FileOutputStream(path);
			try {
				bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			new java.io.File(path).delete();
		}
	}

	/** Writes the bitmap as a JPEG named fileName in external storage's root; true when written. */
	public static boolean b(android.graphics.Bitmap bitmap, String fileName)
	{
		String path = android.os.Environment.getExternalStorageDirectory() + "/" + fileName;
		a(bitmap, path);
		return l(path);
	}

	/**
	 * A copy of the picture at the path, at most 1280 pixels on its long side, as a JPEG in the
	 * app's cache folder; its path, or "" when the picture cannot be read.
	 */
	public static String b(Context context, String path)
	{
		android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		android.graphics.BitmapFactory.decodeFile(path, bounds);
		int sample = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280)
			sample *= 2;
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inSampleSize = sample;
		android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path, options);
		if (bitmap == null)
			return "";
		String out = new java.io.File(context.getCacheDir(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
		a(bitmap, out);
		return l(out) ? out : "";
	}

	/** Pixels to whole dp for this context's screen. */
	public static int c(Context context, int px)
	{
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5F);
	}

	/** A blurred copy of the bitmap: a box blur of the given radius in pixels, run across and then down. */
	public static android.graphics.Bitmap a(Context context, android.graphics.Bitmap bitmap, int radius)
	{
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] src = new int[w * h];
		int[] tmp = new int[w * h];
		bitmap.getPixels(src, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 2; pass++) {
			boolean across = pass == 0;
			int lines = across ? h : w, length = across ? w : h;
			for (int line = 0; line < lines; line++) {
				for (int i = 0; i < length; i++) {
					int a = 0, r = 0, g = 0, b = 0, n = 0;
					for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
						int p = across ? src[line * w + k] : src[k * w + line];
						a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF; n++;
					}
					tmp[across ? line * w + i : i * w + line] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
				}
			}
			int[] swap = src; src = tmp; tmp = swap;
		}
		return android.graphics.Bitmap.createBitmap(src, w, h, android.graphics.Bitmap.Config.ARGB_8888);
	}

	/** Reads the screen width and the picture-grid cell width from this context's display. */
	public static void b(Context context)
	{
		b_3 = context.getResources().getDisplayMetrics().widthPixels;
		c = (b_3 - b(context, 90)) / 3;
	}

	/** The "#rrggbb" (or "#aarrggbb") colour, dark grey when the text is no colour. */
	public static int o(String color)
	{
		try {
			return android.graphics.Color.parseColor(color);
		} catch (Exception e) {
			return 0xFF333333;
		}
	}

	/** The width and height of the picture file, 0 x 0 when it cannot be read. */
	public static com.bralatix.Share.PicSize k(String path)
	{
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		android.graphics.BitmapFactory.decodeFile(path, options);
		com.bralatix.Share.PicSize size = new com.bralatix.Share.PicSize();
		size.setWidth(Math.max(options.outWidth, 0));
		size.setHeight(Math.max(options.outHeight, 0));
		return size;
	}

	/** Shows the user-type mark beside a name for a user whose type is not 0 (ordinary); hides it otherwise. */
	public static void a(int userType, android.widget.ImageView view)
	{
		if (userType != 0) {
			view.setImageResource(com.rocomo.R.drawable.user_type_mark);
			view.setVisibility(android.view.View.VISIBLE);
		} else {
			view.setVisibility(android.view.View.GONE);
		}
	}

	/** The text with each #topic# made a link that opens the topic's share list (TopicActivity, extra "topic"). */
	public static android.text.SpannableString a(Context context, String text)
	{
		android.text.SpannableString span = new android.text.SpannableString(text);
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("#[^#\\s][^#]*#").matcher(text);
		while (m.find()) {
			span.setSpan(new TopicSpan(context, m.group()), m.start(), m.end(),
					android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	/** A copy of the bitmap with its corners rounded by the radius in pixels. */
	public static android.graphics.Bitmap a(android.graphics.Bitmap bitmap, int radius)
	{
		android.graphics.Bitmap out = android.graphics.Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
		android.graphics.Canvas canvas = new android.graphics.Canvas(out);
		android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
		android.graphics.RectF rect = new android.graphics.RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(rect, radius, radius, paint);
		paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return out;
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

	/** The rotation in degrees that the picture's EXIF orientation asks for (0 when none or unreadable). */
	public static int j(String path)
	{
		try {
			int orientation = new android.media.ExifInterface(path).getAttributeInt(
					android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case android.media.ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case android.media.ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case android.media.ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}

	/** The power-of-two sample size that brings the picture at the path to at most 1280 pixels on its long side. */
	public static int g(String path)
	{
		android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		android.graphics.BitmapFactory.decodeFile(path, bounds);
		int sample = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280)
			sample *= 2;
		return sample;
	}

	/** The picture at the path decoded with the sample size, then scaled down to fit width x height. */
	public static android.graphics.Bitmap a(String path, int sample, int width, int height)
	{
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inSampleSize = sample;
		android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path, options);
		if (bitmap == null || width <= 0 || height <= 0)
			return bitmap;
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		if (scale >= 1)
			return bitmap;
		return android.graphics.Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
				Math.max(1, (int) (bitmap.getHeight() * scale)), true);
	}

	/** The bitmap turned by the given degrees. */
	public static android.graphics.Bitmap a(int degree, android.graphics.Bitmap bitmap)
	{
		android.graphics.Matrix matrix = new android.graphics.Matrix();
		matrix.postRotate(degree);
		return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** The place of city.json that the geocoded province and city names stand for (codes and names). */
	public static com.bralatix.club.selectplace.PlaceData a(Context context, String province, String city)
	{
		com.bralatix.util.RegionResult p = com.bralatix.login.CityPickerPopup.getProvinceByName(context, province);
		com.bralatix.util.RegionResult c = com.bralatix.login.CityPickerPopup.getCityByName(context, p.getName(), p.getCode(), city);
		return new com.bralatix.club.selectplace.PlaceData(p.getName(), p.getCode(), c.getName(), c.getCode());
	}

	/**
	 * A place as text: in China (country "86") the province, city and area names of city.json
	 * for their codes, elsewhere the country's name; e.g. "Guangdong Shenzhen Nanshan".
	 */
	public static String a(Context context, String country, String province, String city, String area)
	{
		if (!"86".equals(country))
		{
			return com.bralatix.login.selectCountry.SelectCountryActivity.getCountryName(context, country);
		}
		StringBuilder text = new StringBuilder();
		for (String name : com.bralatix.login.CityPickerPopup.getNamesByCodes(context, province, city, area))
		{
			if (name != null && name.length() > 0)
			{
				text.append(text.length() > 0 ? " " : "").append(name);
			}
		}
		return text.toString();
	}

	/** The width in pixels the text takes in the view's paint. */
	public static float a(android.widget.TextView view, String text)
	{
		return view.getPaint().measureText(text);
	}
}
