/*
 * Opens ExchangeListActivity for the tapped category, with a slide-in animation.
 */
package com.bralatix.MyInformation.exchange;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rocomo.R;

/**
 * 点分类：777 打开车辆功能（type 2），其他打开该分类的商品（type 1）
 */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
	private ExchangeActivity activity;

	CategoryItemClickListener(ExchangeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// position indexes activity.items, so that list must be in the same order as the rows
		// shown.
		ExchangeCategory category = activity.items.get(position);
		Intent intent = new Intent(activity, ExchangeListActivity.class);
		// Type 2 carries no category id; only type 1 passes exchangeItemCategoryId to the list
		// screen.
		if ("777".equals(category.getCategoryId()))
		{
			intent.putExtra("type", 2);
		}
		else
		{
			intent.putExtra("type", 1);
			intent.putExtra("exchangeItemCategoryId", category.getCategoryId());
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
}
