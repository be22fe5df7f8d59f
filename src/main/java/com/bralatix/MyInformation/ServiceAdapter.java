/*
 * Adapts the activity's services list of JSON objects to rows, reading the list on each call so
 * the count and texts follow whatever the activity holds.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rocomo.R;

/**
 * Rows of my service tickets: the problem and when it was sent.
 */
final class ServiceAdapter extends BaseAdapter {
	private ServiceActivity activity;

	ServiceAdapter(ServiceActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.services.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.services.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused through convertView and both texts are overwritten on each call;
		// optString gives an empty string for a missing field.
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.myinformation_service_item, null);
		}
		((TextView) convertView.findViewById(R.id.problemTextView)).setText(activity.services.get(position).optString("problemDescription"));
		((TextView) convertView.findViewById(R.id.timeTextView)).setText(activity.services.get(position).optString("createTime"));
		return convertView;
	}
}
