/*
 * Marker tap handler for NearbyActivity's map. The marker's extra Bundle decides the popup: type 1
 * shows a person bubble, and any other type shows a task bubble. Each path first swaps in the
 * pressed icon, which PeopleMarkerDismissListener or TaskMarkerDismissListener puts back when the
 * popup closes.
 */
package com.bralatix.Play;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.rocomo.R;

final class NearbyMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	
	private NearbyActivity activity;
	
	NearbyMarkerClickListener(NearbyActivity activity)
	{
		this.activity = activity;
	}
	
	public final boolean onMarkerClick(Marker marker) {

		Bundle extraInfo = marker.getExtraInfo();
		if( null != extraInfo ) {
			
			// getInt returns 0 when "type" is absent, so such markers take the task branch.
			int type = extraInfo.getInt("type");
			if( 1 == type ) {
				
				BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.near_people_press);
				marker.setIcon(icon);
				// Passes the raw strings headPath, name, distance and userId, plus the marker, so
				// the bubble can be tied to that marker.
				activity.markUserBubble(extraInfo.getString("headPath"), extraInfo.getString("name"), extraInfo.getString("distance"), extraInfo.getString("userId"), marker);
			} else {
				BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.near_task_press);
				marker.setIcon(icon);
				String taskName = extraInfo.getString("taskName");
				extraInfo.getString("description");
				extraInfo.getString("taskId");
				// The whole Bundle is forwarded, which gives markBubble access to every task
				// field.
				activity.markBubble(taskName, marker, extraInfo);
			}
		}
		// Returned for every marker, including those without extra info.
		return true;
	}
}
