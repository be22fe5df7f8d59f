/*
 * Runs when a person popup closes and sets the marker back to near_people, undoing the
 * near_people_press icon set on tap.
 */
package com.bralatix.Play;

import android.widget.PopupWindow;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.rocomo.R;

final class PeopleMarkerDismissListener implements PopupWindow.OnDismissListener {

	private Marker marker;
	
	PeopleMarkerDismissListener(Marker marker)
	{
		this.marker = marker;
	}
	
	public void onDismiss() {
		BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.near_people);
		marker.setIcon(bd);
	}
}
