/*
 * Response wrapper whose data field holds a single RoutesInfo, null until setData is called.
 */
package com.bralatix.javaBean.recordroute;

import com.bralatix.javaBean.ResponseBean;

public class GetRouteInfoResponse extends ResponseBean {
    private RoutesInfo data;

    public RoutesInfo getData() {
        return data;
    }

    public void setData(RoutesInfo data) {
        this.data = data;
    }
}
