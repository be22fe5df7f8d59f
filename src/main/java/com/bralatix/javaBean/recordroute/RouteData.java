/*
 * Holds one recorded ride: a GPS track string, average speed, ride time, route length, a map image
 * string, and country, province and city. Nothing is initialized, so every field is null until it
 * is set.
 */
package com.bralatix.javaBean.recordroute;

public class RouteData {

    /**
     * Kept as a single String; this class does no parsing of the track.
     */
    private String routeGps;

    /**
     * Stored as text, while ride time and route length are Double values.
     */
    private String averageSpeed; // 平均速度

    /**
     * A boxed Double, so an unset value is null, and unboxing it into a double throws.
     */
    private Double rideTime; // 骑行时间

    private Double routeLength; // 骑行路程里

    private String mapImage;

    private String country;

    private String province;

    private String city;

    public String getRouteGps() {
        return routeGps;
    }

    public void setRouteGps(String routeGps) {
        this.routeGps = routeGps;
    }

    public String getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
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

    public String getMapImage() {
        return mapImage;
    }

    public void setMapImage(String mapImage) {
        this.mapImage = mapImage;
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
}
