/*
 * Opens ItemDetailActivity for the tapped row, copying that row's fields into extras according to
 * the list's type.
 */
package com.bralatix.MyInformation.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rocomo.R;

/**
 * 点商品或功能：打开详情（type 1 商品，type 2 功能，code 功能编号）
 */
final class ItemClickListener implements AdapterView.OnItemClickListener
{
	private ExchangeListActivity activity;

	ItemClickListener(ExchangeListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, ItemDetailActivity.class);
		intent.putExtra("type", activity.type);
		// Type 1 reads from activity.items and any other type reads from activity.features. Both
		// are indexed directly by the click position.
		if (1 == activity.type)
		{
			ExchangeItem item = activity.items.get(position);
			intent.putExtra("exchangeItemId", item.getExchangeItemId());
			intent.putExtra("itemName", item.getItemName());
			intent.putExtra("price", item.getPrice());
			intent.putExtra("description", item.getDescription());
		}
		else
		{
			ExchangeFeature feature = activity.features.get(position);
			// A null feature id adds no code extra, so ItemDetailActivity reads code as 0. A
			// non-numeric id makes parseInt throw.
			if (feature.getFeatureId() != null)
			{
				intent.putExtra("code", Integer.parseInt(feature.getFeatureId()));
			}
			intent.putExtra("itemName", feature.getFeatureName());
			intent.putExtra("price", feature.getPrice());
			intent.putExtra("description", feature.getDescription());
		}
		// After a successful exchange, the detail screen answers this request with RESULT_OK and a
		// Code extra.
		activity.startActivityForResult(intent, 11);
		activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
}
