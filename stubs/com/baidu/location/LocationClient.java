// Stand-in for Baidu's location SDK client: follows Android's LocationManager fix (plain, no Baidu service).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocationClient {
	private final Context context;
	private LocationClientOption option = new LocationClientOption();
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started = false;
	private Location lastFix;
	private final LocationListener listener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			lastFix = location;
			report();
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

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		LocationManager manager = manager();
		if (manager == null) {
			return;
		}
		try {
			lastFix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, Math.max(option.getScanSpan(), 0), 0f,
					listener, Looper.getMainLooper());
		} catch (SecurityException | IllegalArgumentException e) {
			// no permission or no such provider: the client stays without a fix
		}
	}

	/** Reports the latest fix (null when there is none yet) to the listeners, soon after the call. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		LocationManager manager = manager();
		if (manager != null) {
			try {
				Location known = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (known != null) {
					lastFix = known;
				}
			} catch (SecurityException | IllegalArgumentException e) {
				// keep the last fix
			}
		}
		// like the SDK, the answer comes later on the main thread, not within this call
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				report();
			}
		});
		return 0;
	}

	public void stop() {
		if (!started) {
			return;
		}
		started = false;
		LocationManager manager = manager();
		if (manager != null) {
			manager.removeUpdates(listener);
		}
	}

	private LocationManager manager() {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	private void report() {
		BDLocation location = null;
		if (lastFix != null) {
			String address = option.needAddress
					? String.format(Locale.US, "%.5f, %.5f", lastFix.getLatitude(), lastFix.getLongitude()) : null;
			location = new BDLocation(lastFix, address);
		}
		for (BDLocationListener each : new ArrayList<BDLocationListener>(listeners)) {
			each.onReceiveLocation(location);
		}
	}
}
