package com.bralatix.util;

import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This device's id, sent with the login token, and the server's date-time format.
 */
public final class DeviceInfo
{
	private static final String DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";

	public static String getDeviceId()
	{
		String id = Settings.Secure.getString(MyApplication.getInstance().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * The server's UTC time "yyyy-MM-ddTHH:mm:ss" in this device's time zone, same pattern.
	 */
	public static String formatDateTime(String serverTime) throws ParseException
	{
		SimpleDateFormat utc = new SimpleDateFormat(DATE_TIME, Locale.US);
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = utc.parse(serverTime);
		return new SimpleDateFormat(DATE_TIME, Locale.US).format(date);
	}

	/** Milliseconds since 1970 as text, sent with a token that must differ on each request. */
	public static String getTimestamp()
	{
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * A chat time "yyyy-MM-dd HH:mm" as milliseconds since 1970, in text; "" when it is no such time.
	 */
	public static String parseTime(String time)
	{
		try
		{
			return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(time).getTime());
		}
		catch (Exception e)
		{
			return "";
		}
	}

	/**
	 * True when two times from parseTime lie more than five minutes apart, or either is unknown.
	 */
	public static boolean isTimeApart(String time, String other)
	{
		if (time.length() == 0 || other.length() == 0)
		{
			return true;
		}
		return Math.abs(Long.parseLong(time) - Long.parseLong(other)) > 5 * 60 * 1000L;
	}

	public static String currentDateTime()
	{
		return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date());
	}

	/** The date in the given SimpleDateFormat pattern, in this device's time zone. */
	public static String formatDate(Date date, String pattern)
	{
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}
}
