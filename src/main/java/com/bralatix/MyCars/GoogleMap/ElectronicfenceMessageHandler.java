/*
 * Applies geocode outcomes to the fence map. Message 50 carries one car point plus an arg1 that
 * becomes positionSource; it adds a marker, animates the camera and calls onCarPositionLocated.
 * Messages 62 and 61, which GeocodeResponseHandler sends for mode 60, draw activity.routePoints
 * with or without the GCJ-02 shift and record that choice in positionSource.
 */
package com.bralatix.MyCars.GoogleMap;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rocomo.R;

final class ElectronicfenceMessageHandler extends Handler
{

	private ElectronicfenceActivityWithGoogle activity = null;

	ElectronicfenceMessageHandler(ElectronicfenceActivityWithGoogle activity)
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

			// Storing arg1 lets later position replies skip the geocode lookup; 1 and 2 match the
			// branches in ElectronicfenceCarPositionHandler.
			activity.positionSource = msg.arg1;
			activity.carPosition = point;

			CameraPosition camPos = new CameraPosition.Builder()
			.target(point)
			.zoom(15.5f)
			.build();
			activity.map.addMarker(new MarkerOptions().position(point).title(activity.getString(R.string.src_currentcarpostion)));
			activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));
			activity.onCarPositionLocated();

			break;
		case 62:
			// route lies in China: shift every point to GCJ-02
			activity.positionSource = 1;
			// Points are replaced in place, so drawRoute sees only shifted coordinates.
			for (int i = 0; i < activity.routePoints.size(); i++)
			{
				LatLng oldLatLng = activity.routePoints.get(i);
				LatLng newLatLng = activity.geoHelper.wgs84ToGcj02(oldLatLng.latitude, oldLatLng.longitude);
				activity.routePoints.set(i, newLatLng);
			}
			if (activity.loadingView != null)
			{
				activity.loadingView.setVisibility(View.INVISIBLE);
			}
			activity.drawRoute();
			// The list is emptied only after drawRoute has read it.
			activity.routePoints.clear();
			break;
		case 61:
			if (activity.loadingView != null)
			{
				activity.loadingView.setVisibility(View.INVISIBLE);
			}
			// 2 marks raw coordinates, the same value message 50 uses for an unshifted point.
			activity.positionSource = 2;
			activity.drawRoute();

			activity.routePoints.clear();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
