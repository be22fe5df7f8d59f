/*
 * Turns a list of ExchangeCategory into one text row each. A row shows the category name, or the
 * localized vehicle-feature label for the category whose id is 777.
 */
package com.bralatix.MyInformation.exchange;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rocomo.R;

import java.util.ArrayList;

/**
 * 分类列表，第一行（777）是车辆功能
 */
final class CategoryAdapter extends BaseAdapter
{
	private ExchangeActivity activity;
	private ArrayList<ExchangeCategory> categories;

	CategoryAdapter(ExchangeActivity activity, ArrayList<ExchangeCategory> categories)
	{
		this.activity = activity;
		this.categories = categories;
	}

	/**
	 * Only the list reference is replaced; nothing is notified, so the caller must call
	 * notifyDataSetChanged to redraw.
	 */
	final void setCategories(ArrayList<ExchangeCategory> categories)
	{
		this.categories = categories;
	}

	@Override
	public int getCount()
	{
		return categories.size();
	}

	@Override
	public Object getItem(int position)
	{
		return categories.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = activity.getLayoutInflater().inflate(R.layout.item_exchange_category, parent, false);
		}
		// "777".equals is null-safe, so a category with no id simply shows its name.
		ExchangeCategory category = categories.get(position);
		((TextView) convertView.findViewById(R.id.nameTv)).setText("777".equals(category.getCategoryId())
				? activity.getString(R.string.src_changefunction) : category.getCategoryName());
		return convertView;
	}
}
