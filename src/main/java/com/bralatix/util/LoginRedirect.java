package com.bralatix.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the login screen when the server asks for a new login.
 */
public final class LoginRedirect
{
	public static void redirect(Context context)
	{
		Intent intent = new Intent();
		intent.setClassName(context, "com.bralatix.login.LoginActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
