/*
 * Carries one recorded route to the server: ride time, the GPS track as a single string, length,
 * average speed, record time and the place it was recorded. It is filled by setters only.
 */
package com.bralatix.javaBean.recordroute;

import com.bralatix.javaBean.RequestBean;

/**
 * A recorded route sent to the server (route/add).
 */
public class AddRouteRequest extends RequestBean {
	/**
	 * A boxed Double, like routeLength, so a value never set stays null rather than becoming 0.
	 */
	private Double rideTime;
	private String routeGps;
	private Double routeLength;
	private String averageSpeed;
	private String recordTime;
	private String country;
	private String province;
	private String city;
	private String address;

	public void setRideTime(Double rideTime) {
		this.rideTime = rideTime;
	}

	public void setRouteGps(String routeGps) {
		this.routeGps = routeGps;
	}

	public void setRouteLength(Double routeLength) {
		this.routeLength = routeLength;
	}

	public void setAverageSpeed(String averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
