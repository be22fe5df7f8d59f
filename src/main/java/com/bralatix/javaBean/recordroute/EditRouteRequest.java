/*
 * Request body for editing a route. It adds the route id, name, two int coefficients, mileage,
 * description, and start and end address and transit text to RequestBean. Mileage is kept as text
 * rather than a number. Every field is stored exactly as set, with no range or format checks.
 */
package com.bralatix.javaBean.recordroute;

import com.bralatix.javaBean.RequestBean;

public class EditRouteRequest extends RequestBean {
    /**
     * The int coefficients read 0 when unset, while the String fields read null.
     */
    private int beautyCoefficient;

    private int difficutyCoefficient; // 难度系数

    private String routeName;

    /**
     * Text, not a number, so any unit or formatting passes through unchanged.
     */
    private String requireMileage; // 里程

    private String description; // 描述

    /**
     * The start and the end each get an address plus separate bus and metro text, and each of
     * these is set on its own.
     */
    private String startAddress;

    private String startBusInfo;

    private String startMetroInfo;

    private String endAddress;

    private String endBusInfo;

    private String endMetroInfo;

    /**
     * Names the route the edit applies to; nothing in this class requires it to be set before the
     * other fields.
     */
    private String routeId;

    public int getBeautyCoefficient() {
        return beautyCoefficient;
    }

    public void setBeautyCoefficient(int beautyCoefficient) {
        this.beautyCoefficient = beautyCoefficient;
    }

    public int getDifficutyCoefficient() {
        return difficutyCoefficient;
    }

    public void setDifficutyCoefficient(int difficutyCoefficient) {
        this.difficutyCoefficient = difficutyCoefficient;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRequireMileage() {
        return requireMileage;
    }

    public void setRequireMileage(String requireMileage) {
        this.requireMileage = requireMileage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartBusInfo() {
        return startBusInfo;
    }

    public void setStartBusInfo(String startBusInfo) {
        this.startBusInfo = startBusInfo;
    }

    public String getStartMetroInfo() {
        return startMetroInfo;
    }

    public void setStartMetroInfo(String startMetroInfo) {
        this.startMetroInfo = startMetroInfo;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndBusInfo() {
        return endBusInfo;
    }

    public void setEndBusInfo(String endBusInfo) {
        this.endBusInfo = endBusInfo;
    }

    public String getEndMetroInfo() {
        return endMetroInfo;
    }

    public void setEndMetroInfo(String endMetroInfo) {
        this.endMetroInfo = endMetroInfo;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
