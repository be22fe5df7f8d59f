/*
 * Plain holder for one route row: RouteInfoDao fills each field through the setters when reading a
 * ROUTE_INFO row and reads them through the getters when binding an insert or update.
 */
package com.bralatix.ble.dao.route;

/**
 * One recorded route, as kept in the local route database and as the server lists it.
 */
public class RouteInfo {
	/**
	 * Row key; null before the first insert, after which RouteInfoDao sets it to the new row id.
	 */
	private Long id;
	private String routeId;
	private String routeName;
	/**
	 * No format is checked here; the text is stored in ROUTE_GPS as given.
	 */
	private String routeGps;
	/**
	 * Ride time and length are boxed, so a missing value stays null and is stored as SQL NULL
	 * rather than 0.
	 */
	private Double rideTime;
	private Double routeLength;
	/**
	 * Average speed and record time are strings, not numbers, so they go to TEXT columns
	 * unchanged.
	 */
	private String averageSpeed;
	private String recordTime;
	private String cover;
	private String country;
	private String province;
	private String city;
	private String address;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRouteId() {
		return routeId;
	}

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public String getRouteGps() {
		return routeGps;
	}

	public void setRouteGps(String routeGps) {
		this.routeGps = routeGps;
	}

	public Double getRideTime() {
		return rideTime;
	}

	public void setRideTime(Double rideTime) {
		this.rideTime = rideTime;
	}

	public Double getRouteLength() {
		return routeLength;
	}

	public void setRouteLength(Double routeLength) {
		this.routeLength = routeLength;
	}

	public String getAverageSpeed() {
		return averageSpeed;
	}

	public void setAverageSpeed(String averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
