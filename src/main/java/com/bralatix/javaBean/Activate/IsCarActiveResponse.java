/*
 * Reply to whether a car is active, with data kept as a plain string.
 */
package com.bralatix.javaBean.Activate;

import com.bralatix.javaBean.ResponseBean;

/**
 * 车辆是否已激活的回复：data为"1"已激活，"0"未激活
 */
public class IsCarActiveResponse extends ResponseBean {

    private String data;

    public String getData() {
        return data;
    }
}
