/*
 * Serializable holder for one saved action, passed between screens as an intent extra. Every field
 * is a String, including run time and distance, which the play screen parses as floats. The class
 * has plain setters and getters, apart from getFormattedCreateTime, which is the only method with
 * logic. There is no plain getter for createTime.
 */
package com.bralatix.MyCars.ActionRecorder;

import com.bralatix.util.DeviceInfo;

import java.io.Serializable;
import java.text.ParseException;

public final class ActionRecord implements Serializable {
    private String actionId;
    private String actionName;
    private String action;
    private String image;
    /**
     * Run time as text, which the play screen reads as a float count of seconds; for example
     * "125.9" is shown as 02:05.
     */
    private String runTime;
    private String distance;
    private String createTime;

    public final void setActionId(String id) {
        this.actionId = id;
    }

    public final String getActionId() {
        return actionId;
    }

    public final void setActionName(String name) {
        this.actionName = name;
    }

    public final String getActionName() {
        return actionName;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final String getAction() {
        return action;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final String getImage() {
        return image;
    }

    public final void setRunTime(String runTime) {
        this.runTime = runTime;
    }

    public final String getRunTime() {
        return runTime;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A non-empty createTime goes through DeviceInfo.formatDateTime, and an empty one is returned
     * as it is. If parsing throws ParseException, the current date-time is returned in place of
     * the stored value. createTime must have been set, since equals is called on it.
     */
    public final String getFormattedCreateTime() {
        String formattedDate;
        if (!createTime.equals("")) {
            try {
                formattedDate = DeviceInfo.formatDateTime(createTime);
            } catch (ParseException e) {
                e.printStackTrace();
                formattedDate = DeviceInfo.currentDateTime();
            }
        } else {
            formattedDate = createTime;
        }
        return formattedDate;
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final String getDistance() {
        return distance;
    }
}
