/*
 * Holds a list of RouteInfo entries in data; GetMyRouteListResponse nests this object as its own
 * data field.
 */
package com.bralatix.javaBean.recordroute;

import com.bralatix.ble.dao.route.RouteInfo;

import java.util.ArrayList;

public class RouteListData {
    private ArrayList<RouteInfo> data;

    public ArrayList<RouteInfo> getData() {
        return data;
    }

    public void setData(ArrayList<RouteInfo> data) {
        this.data = data;
    }
}
