// Stand-in for Baidu's location fix: the Android LocationManager fix, with an address made from its coordinates when one was asked for.
package com.baidu.location;

import android.location.Location;

public final class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;

	private final double latitude;
	private final double longitude;
	private final String address;
	private Location fix;

	BDLocation(double latitude, double longitude, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	BDLocation(Location fix, String address) {
		this(fix.getLatitude(), fix.getLongitude(), address);
		this.fix = fix;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return address;
	}

	/** GPS for a fix from the GPS provider, else network. */
	public int getLocType() {
		return fix == null || android.location.LocationManager.GPS_PROVIDER.equals(fix.getProvider())
				? TypeGpsLocation : TypeNetWorkLocation;
	}

	public float getRadius() {
		return fix == null ? 0f : fix.getAccuracy();
	}

	public float getDirection() {
		return fix == null ? 0f : fix.getBearing();
	}

	public double getAltitude() {
		return fix == null ? 0d : fix.getAltitude();
	}

	public float getSpeed() {
		return fix == null ? 0f : fix.getSpeed();
	}

	/** The fix time, "yyyy-MM-dd HH:mm:ss". */
	public String getTime() {
		long time = fix == null ? System.currentTimeMillis() : fix.getTime();
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(time));
	}
}
