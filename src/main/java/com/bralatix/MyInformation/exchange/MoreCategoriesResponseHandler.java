/*
 * Callback for ExchangeActivity's next page of categories. A reply goes to onMoreCategoriesLoaded,
 * an error shows the list-load failure toast, and the no-argument override calls p() on the
 * activity's list view.
 */
package com.bralatix.MyInformation.exchange;

import android.widget.Toast;

import com.rocomo.R;

import org.json.JSONObject;

/**
 * 分类列表下一页的回应
 */
final class MoreCategoriesResponseHandler extends com.a.a.a.g
{
	private ExchangeActivity activity;

	MoreCategoriesResponseHandler(ExchangeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response)
	{
		activity.onMoreCategoriesLoaded(response);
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
