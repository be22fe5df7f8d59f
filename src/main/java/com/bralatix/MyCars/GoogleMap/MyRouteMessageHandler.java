/*
 * Drives the route map. Messages 1 to 3 store a route mode, clear the old overlay and call
 * refreshRoute. Messages 61 and 62, which GeocodeResponseHandler sends for mode 60, finish a route
 * load: 62 first shifts every point in routePoints to GCJ-02 in place. Both then hide loadingView,
 * show the car marker, and centre a tilted camera with a marker on the last route point.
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

final class MyRouteMessageHandler extends Handler
{

	private MyrouteActivityWithGoogle activity = null;

	MyRouteMessageHandler(MyrouteActivityWithGoogle activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			// The old overlay is removed before refreshRoute runs for the new mode.
			activity.routeMode = 1;
			activity.clearRouteOverlay();
			activity.refreshRoute();
			break;
		case 2:
			activity.routeMode = 2;
			activity.clearRouteOverlay();
			activity.refreshRoute();
			break;
		case 3:
			activity.routeMode = 3;
			activity.clearRouteOverlay();
			activity.refreshRoute();
			break;
		case 61:
			activity.loadingView.setVisibility(View.INVISIBLE);
			activity.showCarMarker();
			// Needs routePoints to be non-empty, or get(size - 1) throws. MyRouteResponseHandler
			// calls goRequestAddress only when the reply held at least one point.
			LatLng lastPoint = activity.routePoints.get(activity.routePoints.size() - 1);
			CameraPosition camPos = new CameraPosition.Builder()
			.target(lastPoint)
			.zoom(15.5f)
			.bearing(300)
			.tilt(50)
			.build();
			activity.map.addMarker(new MarkerOptions().position(lastPoint).title(activity.getString(R.string.src_currentcarpostion)));
			activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));

			break;
		case 62:
			// Unlike on the fence screen, the shifted points stay in routePoints after this
			// message.
			for (int i = 0; i < activity.routePoints.size(); i++)
			{
				LatLng oldLatLng = activity.routePoints.get(i);
				LatLng newLatLng = activity.geoHelper.wgs84ToGcj02(oldLatLng.latitude, oldLatLng.longitude);
				activity.routePoints.set(i, newLatLng);
			}
			activity.loadingView.setVisibility(View.INVISIBLE);
			activity.showCarMarker();
			// Read after the shift, so the camera targets the shifted last point.
			lastPoint = activity.routePoints.get(activity.routePoints.size() - 1);

			camPos = new CameraPosition.Builder()
			.target(lastPoint)
			.zoom(15.5f)
			.bearing(300)
			.tilt(50)
			.build();
			activity.map.addMarker(new MarkerOptions().position(lastPoint).title(activity.getString(R.string.src_currentcarpostion)));
			activity.map.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));
			break;
		}
		super.handleMessage(msg);
	}
}
