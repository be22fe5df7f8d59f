// Stand-in for the Baidu map SDK's PolylineOptions (plain): points and a line colour.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions
{
    private List<LatLng> points = new ArrayList<LatLng>();
    private int color;

    public PolylineOptions points(List<LatLng> points)
    {
        this.points = new ArrayList<LatLng>(points);
        return this;
    }

    public PolylineOptions color(int color)
    {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width)
    {
        return this;
    }

    /** The points of the line, in order. */
    public List<LatLng> getPoints()
    {
        return new ArrayList<LatLng>(points);
    }
}
