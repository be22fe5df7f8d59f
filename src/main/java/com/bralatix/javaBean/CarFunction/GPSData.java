/*
 * Holds one position fix as numbers and strings, filled only through setters. With no getters, its
 * values leave the object only by being read field by field, as a JSON serializer does.
 */
package com.bralatix.javaBean.CarFunction;

/**
 * 车辆GPS点，10个一组以JSON上传
 */
public class GPSData {

    private double latitude;
    private String latitudeDir;
    private double longitude;
    private String longitudeDir;
    private int satelliteNum;
    private double accuracy;
    private double altitude;
    private double speed;
    private double direction;
    /**
     * Stored as text. Nothing here parses or checks its format, so the caller must set it in the
     * form the receiver expects.
     */
    private String positionTime;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLatitudeDir(String latitudeDir) {
        this.latitudeDir = latitudeDir;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLongitudeDir(String longitudeDir) {
        this.longitudeDir = longitudeDir;
    }

    public void setSatelliteNum(int satelliteNum) {
        this.satelliteNum = satelliteNum;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public void setPositionTime(String positionTime) {
        this.positionTime = positionTime;
    }
}
