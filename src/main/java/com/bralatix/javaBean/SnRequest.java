/*
 * Request that carries only a serial number and builds on the empty RequestBean.
 */
package com.bralatix.javaBean;

public class SnRequest extends RequestBean {

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }

    private String sn;
}
