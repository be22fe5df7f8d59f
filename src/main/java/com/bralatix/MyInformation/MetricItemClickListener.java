/*
 * Selects the clicked metric row. It hides every collected confirm icon, shows the one held in the
 * row's MetricViewHolder tag, and stores the position and view as the activity's selection.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.ImageView;

final class MetricItemClickListener implements View.OnClickListener {
	private MetricAdapter adapter;
	private int position;
	
	MetricItemClickListener(MetricAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public final void onClick(View v) {
		for (ImageView icon : adapter.activity.checkedIcons) {
			icon.setVisibility(View.INVISIBLE);
		}
		MetricViewHolder holder=(MetricViewHolder)v.getTag();
		holder.confirmImage.setVisibility(View.VISIBLE);
		adapter.activity.selectedIndex=position;
		adapter.activity.selectedView=v;
	}
}
