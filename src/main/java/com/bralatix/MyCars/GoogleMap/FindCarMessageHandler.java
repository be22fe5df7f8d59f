/*
 * Draws the located car on the find-car map for message 50, whose obj is the point. It adds a
 * titled marker and animates the camera to the point at zoom 15.5, bearing 300 and tilt 50. Other
 * what values and arg1 are ignored.
 */
package com.bralatix.MyCars.GoogleMap;

import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rocomo.R;

final class FindCarMessageHandler extends Handler
{

	private FindCarActivityWithGoogle activity = null;

	FindCarMessageHandler(FindCarActivityWithGoogle activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 50:
			LatLng point = (LatLng) msg.obj;

			CameraPosition camPos = new CameraPosition.Builder()
			.target(point)
			.zoom(15.5f)
			.bearing(300)
			.tilt(50)
			.build();
			activity.map.addMarker(new MarkerOptions().position(point).title(activity.getString(R.string.src_currentcarpostion)));
			activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));

			break;
		}
		super.handleMessage(msg);
	}
}
