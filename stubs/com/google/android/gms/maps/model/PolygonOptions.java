// Stand-in for Google Maps' PolygonOptions (plain): corner points and a fill colour.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions
{
    private final List<LatLng> points = new ArrayList<LatLng>();
    private int fillColor;

    public PolygonOptions addAll(Iterable<LatLng> points)
    {
        for (LatLng point : points)
        {
            this.points.add(point);
        }
        return this;
    }

    public PolygonOptions fillColor(int color)
    {
        this.fillColor = color;
        return this;
    }

    public List<LatLng> getPoints()
    {
        return new ArrayList<LatLng>(points);
    }
}
