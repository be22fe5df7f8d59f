package com.bralatix.util;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/**
 * Base of the app's JSON callbacks. Subclasses call super.a(...) first, then read:
 * finished - the screen that asked has been closed, so the reply is of no use;
 * handled - this base has dealt with the reply already (an expired login sent to the login screen,
 * or a failure for a closed screen).
 */
public class BaseJsonResponseHandler extends com.a.a.a.g
{
	protected final Context context;
	protected boolean handled = false;
	protected boolean finished = false;

	public BaseJsonResponseHandler(Context context)
	{
		this.context = context;
	}

	private boolean isScreenClosed()
	{
		return context instanceof Activity && ((Activity) context).isFinishing();
	}

	@Override
	public void a(JSONObject response)
	{
		finished = isScreenClosed();
		handled = finished;
		if (!handled && AppConfig.CODE_RELOGIN.equals(response.optString("code")))
		{
			handled = true;
			LoginRedirect.redirect(context);
		}
	}

	@Override
	public void a(Throwable error)
	{
		finished = isScreenClosed();
		handled = finished;
	}
}
