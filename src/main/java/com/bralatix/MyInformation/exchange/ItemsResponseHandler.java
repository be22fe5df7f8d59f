/*
 * Callback for ExchangeListActivity's list request. A reply goes to onItemsLoaded, an error shows
 * the list-load failure toast, and the no-argument override calls p() on the activity's list view.
 */
package com.bralatix.MyInformation.exchange;

import android.widget.Toast;

import com.rocomo.R;

import org.json.JSONObject;

/**
 * 商品或功能列表的回应
 */
final class ItemsResponseHandler extends com.a.a.a.g
{
	private ExchangeListActivity activity;

	ItemsResponseHandler(ExchangeListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response)
	{
		activity.onItemsLoaded(response);
	}

	@Override
	public final void a(Throwable error)
	{
		Toast.makeText(activity, activity.getString(R.string.src_getlistfail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a()
	{
		activity.listView.p();
	}
}
