/*
 * Shows the applicants held by an EventsDetailActivity, one row per user with avatar and name. The
 * adapter keeps no copy of the list and reads activity.applicants on every call, so it follows
 * whatever list the activity currently holds.
 */
package com.bralatix.Find;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.javaBean.Task.TaskDetail.UserData;
import com.rocomo.R;

/**
 * The riders who joined an event.
 */
final class ApplyAdapter extends BaseAdapter {
	private EventsDetailActivity activity;

	ApplyAdapter(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// A null list counts as zero rows, so the adapter can be attached before any detail has
		// arrived.
		return activity.applicants == null ? 0 : activity.applicants.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.applicants.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are just the positions, since users carry no id used here.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and then reused; the avatar and name are set again on every bind,
		// so a recycled row shows no leftover user.
		if (convertView == null)
			convertView = activity.layoutInflater.inflate(R.layout.find_events_apply_item, null);
		UserData user = activity.applicants.get(position);
		activity.imageLoader.a(user.getAvatar(), (ImageView) convertView.findViewById(R.id.avatarImageView), activity.displayOptions);
		((TextView) convertView.findViewById(R.id.nameTextView)).setText(user.getUserName());
		return convertView;
	}
}
