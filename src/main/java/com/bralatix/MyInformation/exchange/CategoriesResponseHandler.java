/*
 * Handles the category request for ExchangeActivity. A JSON reply goes to onCategoriesLoaded, the
 * Throwable override shows the list failure toast, and the no-argument override calls p() on the
 * activity's list view.
 */
package com.bralatix.MyInformation.exchange;

import android.widget.Toast;

import com.rocomo.R;

import org.json.JSONObject;

/**
 * 分类列表的回应
 */
final class CategoriesResponseHandler extends com.a.a.a.g
{
	private ExchangeActivity activity;

	CategoriesResponseHandler(ExchangeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response)
	{
		activity.onCategoriesLoaded(response);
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
