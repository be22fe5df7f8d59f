/*
 * Formats a timestamp string as a rough "time ago" label. The string is parsed to epoch millis,
 * subtracted from now, and bucketed by whole minutes into just now, minutes, hours, days, months
 * (30 days) or years (360 days), with the unit text taken from string resources.
 */
package com.bralatix.Play;

import android.content.Context;

import com.rocomo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final public class TimeFormatter {
	
	Context context;
	
	public TimeFormatter(Context context) {
		this.context = context;
	}
	
	public static long parseTimestamp(String timestamp)
	{
		// The pattern uses the default time zone, so input is read as local time; a parse failure
		// is only logged and leaves date null.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		
		try {
			date = simpleDateFormat.parse(timestamp);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}
	
	public final String formatTimeAgo(String time)
	{
		// Turns an ISO-style "T" separator into a space and keeps the first 19 characters, the
		// length of the pattern "yyyy-MM-dd HH:mm:ss". Input shorter than 19 characters throws.
		long recordTimestamp = parseTimestamp( time.replace("T", " ").substring(0, 19) );
		long currentTimestamp = System.currentTimeMillis();
		
		// Whole minutes elapsed, truncated. A future time gives a negative value, which falls into
		// the "just now" branch.
		long diff = (currentTimestamp - recordTimestamp) / 60000L;
		String res = "";
		if( diff <= 1 )		//刚刚
		{
			res = context.getString(R.string.justnow);
		}
		else if( diff < 60 )	//几分钟前
		{
			res = (int)(diff) + context.getString(R.string.minus);
		}
		else if( diff < 24*60 )	//几小时前
		{
			// E.g. diff 150 gives 150 / 60.0 = 2.5, cast to 2 hours.
			res = (int)(diff/60.0) + context.getString(R.string.hour);
		}
		else if( diff < 30*24*60 )	//几天前
		{
			// diff/24 is long division before dividing by 60.0: diff 3000 gives 125, then 2.08,
			// cast to 2 days.
			res = (int)(diff/24/60.0) + context.getString(R.string.day);
		}
		else if( diff < 12*30*24*60 )	//几个月前
		{
			// Months are taken as 30 days, so diff 50000 gives 1666, then 69, then 1.15, cast to
			// 1.
			res = (int)(diff/30/24/60.0) + context.getString(R.string.month);
		}
		else	//几年前
		{
			res = (int)(diff/12/30/24/60.0) + context.getString(R.string.year);
		}
		
		return res;
	}
}
