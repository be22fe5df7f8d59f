// Stand-in for Google Maps' map object (plain): with my-location on, it reports Android's LocationManager fix.
package com.google.android.gms.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public final class GoogleMap {
	public interface OnMyLocationChangeListener {
		void onMyLocationChange(Location location);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker);
	}

	private OnMarkerClickListener markerClickListener;

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	/** A tap on the marker: hands it to the click listener. */
	public boolean performMarkerClick(com.google.android.gms.maps.model.Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	private final Context context;
	private boolean myLocationEnabled = false;
	private OnMyLocationChangeListener myLocationListener;
	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (myLocationListener != null) {
				myLocationListener.onMyLocationChange(location);
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	GoogleMap(Context context) {
		this.context = context;
	}

	/**
	 * Nothing is drawn in this stub: it asks LocationManager for GPS fixes every second and hands
	 * them to the listener, and a missing permission is swallowed, unlike Google Maps, which shows
	 * the location layer and throws SecurityException.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		if (enabled == myLocationEnabled) {
			return;
		}
		myLocationEnabled = enabled;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager == null) {
			return;
		}
		try {
			if (enabled) {
				manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener,
						Looper.getMainLooper());
			} else {
				manager.removeUpdates(locationListener);
			}
		} catch (SecurityException | IllegalArgumentException e) {
			// no permission or no such provider: no my-location reports
		}
	}

	public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
		this.myLocationListener = listener;
	}

	private final java.util.List<com.google.android.gms.maps.model.Marker> markers = new java.util.ArrayList<com.google.android.gms.maps.model.Marker>();
	private com.google.android.gms.maps.model.CameraPosition cameraPosition;

	/** Keeps the marker; getMarkers() hands the markers back in order. */
	public com.google.android.gms.maps.model.Marker addMarker(com.google.android.gms.maps.model.MarkerOptions options) {
		com.google.android.gms.maps.model.Marker marker = new com.google.android.gms.maps.model.Marker("m" + markers.size(), options);
		markers.add(marker);
		return marker;
	}

	public java.util.List<com.google.android.gms.maps.model.Marker> getMarkers() {
		return new java.util.ArrayList<com.google.android.gms.maps.model.Marker>(markers);
	}

	public void animateCamera(CameraUpdate update) {
		// The camera jumps at once in this stub, unlike Google Maps, which animates;
		// getCameraPosition() stays null until this is first called, where Google Maps always
		// returns a position.
		cameraPosition = update.position;
	}

	public com.google.android.gms.maps.model.CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	private final java.util.List<com.google.android.gms.maps.model.Polygon> polygons = new java.util.ArrayList<com.google.android.gms.maps.model.Polygon>();

	/** Keeps the polygon until clear(). */
	public com.google.android.gms.maps.model.Polygon addPolygon(com.google.android.gms.maps.model.PolygonOptions options) {
		com.google.android.gms.maps.model.Polygon polygon = new com.google.android.gms.maps.model.Polygon(options);
		polygons.add(polygon);
		return polygon;
	}

	private final java.util.List<com.google.android.gms.maps.model.Polyline> polylines = new java.util.ArrayList<com.google.android.gms.maps.model.Polyline>();

	/** Keeps the line until clear(). */
	public com.google.android.gms.maps.model.Polyline addPolyline(com.google.android.gms.maps.model.PolylineOptions options) {
		com.google.android.gms.maps.model.Polyline polyline = new com.google.android.gms.maps.model.Polyline(options);
		polylines.add(polyline);
		return polyline;
	}

	/** Removes every marker, polygon and line. */
	public void clear() {
		markers.clear();
		polygons.clear();
		polylines.clear();
	}

	/** Screen points of a full-screen map to coordinates around the camera target. */
	public Projection getProjection() {
		android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Projection(cameraPosition, metrics.widthPixels, metrics.heightPixels);
	}
}
