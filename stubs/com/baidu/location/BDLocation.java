// Stand-in for Baidu's location fix: the Android LocationManager fix, with an address made from its coordinates when one was asked for.
package com.baidu.location;

public final class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String address;

	BDLocation(double latitude, double longitude, String address) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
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
}
