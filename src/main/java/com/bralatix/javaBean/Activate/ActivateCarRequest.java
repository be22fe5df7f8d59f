/*
 * Holds the fields of a car activation request as getter and setter pairs: a serial number, an
 * address with longitude and latitude, and a phone, password and registration source. It extends
 * the empty RequestBean, so this type only stores values and adds no behaviour.
 */
package com.bralatix.javaBean.Activate;

import com.bralatix.javaBean.RequestBean;

public class ActivateCarRequest extends RequestBean {

    private String sn;
    private String activeAddress;
    /**
     * These are primitive doubles, so an unset coordinate reads as 0.0 rather than null.
     */
    private double activeLongitude;
    private double activeLatitude;

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }

    public void setActiveAddress(String activeAddress) {
        this.activeAddress = activeAddress;
    }

    public String getActiveAddress() {
        return activeAddress;
    }

    public void setActiveLongitude(double activeLongitude) {
        this.activeLongitude = activeLongitude;
    }

    public double getActiveLongitude() {
        return activeLongitude;
    }

    public void setActiveLatitude(double activeLatitude) {
        this.activeLatitude = activeLatitude;
    }

    public double getActiveLatitude() {
        return activeLatitude;
    }



    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRegisterFrom() {
        return registerFrom;
    }

    public void setRegisterFrom(String registerFrom) {
        this.registerFrom = registerFrom;
    }

    private String phone;
    private String password;
    /**
     * Defaults to "2", so a request built without calling setRegisterFrom still carries a value.
     */
    private String registerFrom="2";
}
