/*
 * When its popup closes, resets the task marker captured at construction to the normal near_task
 * icon, reversing the near_task_press icon that MarkerClickListener sets when the marker is
 * tapped.
 */
package com.bralatix.MyCars.GoogleMap;

import android.widget.PopupWindow;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.rocomo.R;

final class TaskMarkerDismissListener implements PopupWindow.OnDismissListener {
	private Marker marker;
	TaskMarkerDismissListener(Marker market){
		marker = market;
	}
	@Override
	public final void onDismiss() {
		BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.near_task);
		marker.setIcon(icon);
	}
}
