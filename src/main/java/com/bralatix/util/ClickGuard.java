package com.bralatix.util;

import android.content.Context;
import android.widget.Toast;

import com.rocomo.R;

public final class ClickGuard
{
	public static void showPasswordLengthError(Context context)
	{
		Toast.makeText(context, context.getString(R.string.src_pwshort), Toast.LENGTH_SHORT).show();
	}
}
