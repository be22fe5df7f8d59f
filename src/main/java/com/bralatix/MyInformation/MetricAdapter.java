/*
 * Binds the activity's metricNames into selectable rows and keeps a MetricViewHolder in each row's
 * tag. selectedIndex picks the row that shows the confirm icon. A MetricItemClickListener on each
 * row changes that selection.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rocomo.R;

final class MetricAdapter extends BaseAdapter {
	final MetricActivity activity;
	
	MetricAdapter(MetricActivity activity) {
		this.activity=activity;
	}

	@Override
	public final int getCount() {
		return activity.metricNames.length;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		final MetricViewHolder holder;
		if (convertView == null) {
			holder = new MetricViewHolder();
			convertView = activity.inflater.inflate(R.layout.myinformation_config_metric_item, null);
			holder.metricText=(TextView)convertView.findViewById(R.id.metricTextView);
			holder.confirmImage=(ImageView)convertView.findViewById(R.id.confrimImageView);
			holder.lineLayout=(LinearLayout)convertView.findViewById(R.id.lineLinearLayout);
			convertView.setTag(holder);
		} else {
			holder = (MetricViewHolder) convertView.getTag();
		}
		// Collects the row's confirm icon, so MetricItemClickListener can hide all of them when a
		// row is clicked.
		activity.checkedIcons.add(holder.confirmImage);
		holder.metricText.setText(activity.metricNames[position]);
		// The icon is hidden first, since a reused row may keep the icon of an earlier selection.
		holder.confirmImage.setVisibility(View.INVISIBLE);
		if (activity.selectedIndex==position) {
			holder.confirmImage.setVisibility(View.VISIBLE);
		}
		// Only the last row drops its divider: with 2 names, position 0 shows it and position 1
		// does not.
		if (position!=activity.metricNames.length-1) {
			holder.lineLayout.setVisibility(View.VISIBLE);
		} else {
			holder.lineLayout.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new MetricItemClickListener(this, position));
		return convertView;
	}
}
