/*
 * Holds optional list parameters. Every field is boxed, so each stays null until set and a request
 * may carry any mix of them.
 */
package com.bralatix.javaBean.Task.TaskList;

import com.bralatix.javaBean.RequestBean;

/**
 * Asks for events; a position, when set, orders them by distance. type 1 (joined) or 2 (published) asks for one's own.
 */
public class TaskListRequest extends RequestBean {

    /**
     * Latitude and longitude only make sense as a position when set together, and nothing here
     * enforces that.
     */
    private Double latitude;
    private Double longitude;
    private Integer noDescription;
    /**
     * Null when unset; this class sets no default page size.
     */
    private Integer pageSize;
    private Integer type;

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

    public Integer getNoDescription() {
        return noDescription;
    }

    public void setNoDescription(Integer noDescription) {
        this.noDescription = noDescription;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
