/*
 * Adapter that draws SearchDevicesActivity's list of scan results, reading the activity's list
 * directly so the count follows it after notifyDataSetChanged. Each row shows the name (or
 * "Unknown device"), the address and a signal icon chosen from the RSSI. Rows whose device name
 * matches a car already in the activity's car list get a marker and a different click handler.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rocomo.R;

import java.util.Iterator;

final class DeviceListAdapter extends BaseAdapter {
	final SearchDevicesActivity activity;

	private DeviceListAdapter(SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	/**
	 * The byte argument is unused; it only distinguishes this package-visible constructor from the
	 * private one.
	 */
	DeviceListAdapter(SearchDevicesActivity paramSearchDevicesActivity, byte b) {
		this(paramSearchDevicesActivity);
	}

	@Override
	public final int getCount() {
		return activity.devices.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return null;
	}

	@Override
	public final long getItemId(int paramInt) {
		return 0L;
	}

	@Override
	public final View getView(int position, View view, ViewGroup paramViewGroup) {
		FrameViewHolder holder;
		// Rows are recycled: a view is inflated and its child views stored in a FrameViewHolder
		// tag only when none is passed in; otherwise the tag is reused.
		if (view == null) {
			view = activity.inflater.inflate(R.layout.mycar_search_activity_item,
					null);
			holder = new FrameViewHolder();
			holder.timeDescription = (TextView) view
					.findViewById(R.id.addressTextView);
			holder.mainContent = (TextView) view
					.findViewById(R.id.nameTextView);
			holder.dashBackground = ((ImageView) view
					.findViewById(R.id.RSSIIv));
			holder.deleteIcon = ((ImageView) view
					.findViewById(R.id.confirmIv));
			view.setTag(holder);
		} else {
			holder = (FrameViewHolder) view.getTag();
		}
		String str = activity.devices.get(position).device
				.getName();
		if ((str != null) && (str.length() > 0))
			holder.mainContent.setText(str);
		else
			holder.mainContent.setText("Unknown device");
		holder.timeDescription
				.setText(activity.devices.get(position).device
						.getAddress());
		int rssi = activity.devices.get(position).rssi;
		// Thresholds in dBm are checked from strongest: -65 gives strong, -75 good, -82 weak, -88
		// poor, and -90 or lower none.
		if (rssi > -70)
			holder.dashBackground
					.setImageResource(R.drawable.mycar_search_rssi_strong);
		else if (rssi > -80)
			holder.dashBackground
					.setImageResource(R.drawable.mycar_search_rssi_good);
		else if (rssi > -85)
			holder.dashBackground
					.setImageResource(R.drawable.mycar_search_rssi_weak);
		else if (rssi > -90)
			holder.dashBackground
					.setImageResource(R.drawable.mycar_search_rssi_poor);
		else
			holder.dashBackground
					.setImageResource(R.drawable.mycar_search_rssi_null);
		// The marker is reset on every bind, since a recycled view may still show it from an
		// earlier row.
		holder.deleteIcon.setVisibility(View.INVISIBLE);
		// Devices already in the car list are marked and not selectable again
		boolean bool = false;
		Iterator localIterator = activity.cars.iterator();
		while (localIterator.hasNext()) {
			if (((CarData) localIterator.next()).getBleName().equals(
					activity.devices.get(position).device.getName())) {
				bool = true;
				holder.deleteIcon.setVisibility(View.VISIBLE);
				break;
			}
		}
		// The listener is replaced on every bind, so a recycled row never keeps the previous
		// position's handler.
		if (!bool)
			view.setOnClickListener(new DeviceItemClickListener(this, position));
		else {
			view.setOnClickListener(new SearchExistListener(this));
		}
		return view;
	}
}
