/*
 * Passes the order creation reply on to the shopping page's onOrdered; the Throwable overload
 * toasts that the request failed.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.widget.Toast;

import com.rocomo.R;

import org.json.JSONObject;

/**
 * 下单的回应
 */
final class OrderCreateCallback extends com.a.a.a.g
{
	private ShoppingPageActivity activity;

	OrderCreateCallback(ShoppingPageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response)
	{
		activity.onOrdered(response);
	}

	@Override
	public final void a(Throwable error)
	{
		Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
	}
}
