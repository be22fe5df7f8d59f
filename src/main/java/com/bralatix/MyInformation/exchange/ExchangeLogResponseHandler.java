/*
 * Callback given to HttpClient.post by ExchangeLogActivity. The JSONObject override passes the
 * reply to onLogLoaded, and the Throwable override shows the list-load failure toast.
 */
package com.bralatix.MyInformation.exchange;

import android.widget.Toast;

import com.rocomo.R;

import org.json.JSONObject;

/**
 * 兑换记录的回应
 */
final class ExchangeLogResponseHandler extends com.a.a.a.g
{
	private ExchangeLogActivity activity;

	ExchangeLogResponseHandler(ExchangeLogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response)
	{
		activity.onLogLoaded(response);
	}

	@Override
	public final void a(Throwable error)
	{
		Toast.makeText(activity, activity.getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
	}
}
