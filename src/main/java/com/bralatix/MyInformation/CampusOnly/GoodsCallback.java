/*
 * Passes the goods search reply on to the shopping page's onGoodsLoaded; the Throwable overload
 * shows a request-failed toast instead.
 */
package com.bralatix.MyInformation.CampusOnly;

import android.widget.Toast;

import com.rocomo.R;

import org.json.JSONObject;

/**
 * 商品搜索的回应
 */
final class GoodsCallback extends com.a.a.a.g
{
	private ShoppingPageActivity activity;

	GoodsCallback(ShoppingPageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response)
	{
		activity.onGoodsLoaded(response);
	}

	@Override
	public final void a(Throwable error)
	{
		Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
	}
}
