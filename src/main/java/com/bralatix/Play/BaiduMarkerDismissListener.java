/*
 * Restores a user marker's normal near_people icon when its popup closes, undoing the pressed icon
 * set by BaiduMarkerClickListener. Each popup showing gets a new instance bound to the marker that
 * opened it.
 */
package com.bralatix.Play;

import android.widget.PopupWindow;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.rocomo.R;

final class BaiduMarkerDismissListener implements PopupWindow.OnDismissListener {

	private Marker marker;
	
	BaiduMarkerDismissListener(Marker marker) {
		this.marker = marker;
	}

	@Override
	public void onDismiss() {
		BitmapDescriptor bit = BitmapDescriptorFactory
                .fromResource(R.drawable.near_people);
		marker.setIcon(bit);
	}

}
