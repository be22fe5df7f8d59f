/*
 * Holds the fields of a new event through plain accessors. Nothing here validates them, so
 * required values, time format and start-before-end checks fall to the caller or the server.
 */
package com.bralatix.javaBean.Task;

import com.bralatix.javaBean.RequestBean;

/**
 * A new event.
 */
public class TaskPublishRequest extends RequestBean {

    private String taskName;
    private String content;
    private String address;
    /**
     * Times are plain text; this class imposes and checks no format.
     */
    private String startTime;
    private String endTime;
    /**
     * Boxed, so an event without a position keeps nulls rather than 0.0, which would be a real
     * point.
     */
    private Double latitude;
    private Double longitude;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
