// Stand-in for Google Maps' PolylineOptions (plain): points and a line colour.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions
{
    private final List<LatLng> points = new ArrayList<LatLng>();
    /**
     * Defaults to 0 (transparent); Google Maps defaults to opaque black.
     */
    private int color;

    public PolylineOptions addAll(Iterable<LatLng> points)
    {
        for (LatLng point : points)
        {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions color(int color)
    {
        this.color = color;
        return this;
    }

    public List<LatLng> getPoints()
    {
        return new ArrayList<LatLng>(points);
    }
}
