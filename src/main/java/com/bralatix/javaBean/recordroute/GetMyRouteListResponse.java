/*
 * Response wrapper holding a RouteListData, whose own data field carries the RouteInfo list.
 */
package com.bralatix.javaBean.recordroute;

import com.bralatix.javaBean.ResponseBean;

public class GetMyRouteListResponse extends ResponseBean {
    private RouteListData data;

    public RouteListData getData() {
        return data;
    }

    public void setData(RouteListData data) {
        this.data = data;
    }
}
