/*
 * Holds the parameters for one event request. taskId names the event, and the boxed position and
 * mapType stay null unless set.
 */
package com.bralatix.javaBean.Task.TaskDetail;

import com.bralatix.javaBean.RequestBean;

/**
 * One event by id; joining at the spot adds the position.
 */
public class TaskDetailRequest extends RequestBean {

    private String taskId;
    /**
     * Double and Integer rather than primitives, so an unset value is null and can be told apart
     * from a real 0.0.
     */
    private Double latitude;
    private Double longitude;
    private Integer mapType;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public Integer getMapType() {
        return mapType;
    }

    public void setMapType(Integer mapType) {
        this.mapType = mapType;
    }
}
