// Stand-in for the Baidu map SDK's PolygonOptions (plain): corner points and a fill colour.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions
{
    private List<LatLng> points = new ArrayList<LatLng>();
    private int fillColor;

    public PolygonOptions points(List<LatLng> points)
    {
        this.points = new ArrayList<LatLng>(points);
        return this;
    }

    public PolygonOptions fillColor(int fillColor)
    {
        this.fillColor = fillColor;
        return this;
    }
}
