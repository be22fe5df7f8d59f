package com.bralatix.util;

import android.content.Context;
import android.widget.Toast;

import com.rocomo.R;

/**
 * Stops double taps and shows the login form's input errors.
 */
public final class ClickGuard
{
	private static long lastClickTime;

	/**
	 * True for a tap that comes within a second of the one before.
	 */
	public static synchronized boolean isFastClick()
	{
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 1000;
		lastClickTime = now;
		return fast;
	}

	public static void showEmptyFieldError(Context context)
	{
		Toast.makeText(context, context.getString(R.string.src_unorpwnull), Toast.LENGTH_SHORT).show();
	}

	public static void showPasswordLengthError(Context context)
	{
		Toast.makeText(context, context.getString(R.string.src_pwshort), Toast.LENGTH_SHORT).show();
	}
}
