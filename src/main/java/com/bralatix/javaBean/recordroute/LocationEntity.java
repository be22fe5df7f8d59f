/*
 * Holds one recorded GPS point: latitude, longitude, altitude, speed and a timestamp kept as a
 * string. A point is built either in one step by the full constructor or field by field through
 * the empty constructor and the setters. Nothing checks the range of the coordinates.
 */
package com.bralatix.javaBean.recordroute;

/**
 * One recorded point of a route.
 */
public class LocationEntity {

    private double latitude;
    private double longitude;
    private double altitude;
    /**
     * A float, unlike the double coordinates, matching the float speed the full constructor
     * receives.
     */
    private float speed;
    /**
     * Kept as text, so a caller that sorts points by time or computes with times has to parse it
     * first.
     */
    private String timestamp;

    public LocationEntity() {
    }

    /** A fix as the recording service keeps it; accuracy and direction are not kept. */
    public LocationEntity(double latitude, double longitude, float accuracy, float direction, double altitude,
            float speed, String timestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.speed = speed;
        this.timestamp = timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
