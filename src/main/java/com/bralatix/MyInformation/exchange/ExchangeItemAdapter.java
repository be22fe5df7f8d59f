/*
 * Feeds one list screen with either ExchangeItem or ExchangeFeature rows, chosen by type. The
 * count, item and view methods all test type == 1 for items, and any other value uses features, so
 * only the list for the current type needs to be non-null. The setters swap a list or the type
 * without notifying, so a caller changes them and then calls notifyDataSetChanged.
 */
package com.bralatix.MyInformation.exchange;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rocomo.R;

import java.util.ArrayList;

/**
 * 商品（type 1）或车辆功能（type 2）列表：名称、价格（金币）、所需等级，功能另显示是否已购买
 */
final class ExchangeItemAdapter extends BaseAdapter
{
	private ExchangeListActivity activity;
	private ArrayList<ExchangeItem> items;
	private ArrayList<ExchangeFeature> features;
	private int type;

	ExchangeItemAdapter(ExchangeListActivity activity, ArrayList<ExchangeItem> items,
			ArrayList<ExchangeFeature> features, int type)
	{
		this.activity = activity;
		this.items = items;
		this.features = features;
		this.type = type;
	}

	final void setItems(ArrayList<ExchangeItem> items)
	{
		this.items = items;
	}

	final void setFeatures(ArrayList<ExchangeFeature> features)
	{
		this.features = features;
	}

	final void setType(int type)
	{
		this.type = type;
	}

	@Override
	public int getCount()
	{
		// For example, type 1 with 4 items and 0 features gives 4 rows, while type 2 with the same
		// lists gives 0.
		return 1 == type ? items.size() : features.size();
	}

	@Override
	public Object getItem(int position)
	{
		return 1 == type ? items.get(position) : features.get(position);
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
			convertView = activity.getLayoutInflater().inflate(R.layout.item_exchange, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.nameTv);
		TextView price = (TextView) convertView.findViewById(R.id.priceTv);
		TextView level = (TextView) convertView.findViewById(R.id.levelTv);
		TextView state = (TextView) convertView.findViewById(R.id.stateTv);
		if (1 == type)
		{
			ExchangeItem item = items.get(position);
			name.setText(item.getItemName());
			price.setText(activity.getString(R.string.exchange_price, item.getPrice()));
			level.setText(activity.getString(R.string.exchange_level, item.getUserLevel()));
			// The state label is hidden for items, and it has to be reset here because rows are
			// reused.
			state.setVisibility(View.GONE);
		}
		else
		{
			ExchangeFeature feature = features.get(position);
			name.setText(feature.getFeatureName());
			price.setText(activity.getString(R.string.exchange_price, feature.getPrice()));
			level.setText(activity.getString(R.string.exchange_level, feature.getUserLevel()));
			// The label is set both ways each time, so a reused row that showed it for a bought
			// feature does not keep it.
			state.setVisibility(1 == feature.getPurchased() ? View.VISIBLE : View.GONE);
		}
		return convertView;
	}
}
