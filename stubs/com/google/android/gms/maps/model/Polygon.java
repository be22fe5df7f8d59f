// Stand-in for Google Maps' Polygon (plain): a polygon the map has added.
package com.google.android.gms.maps.model;

public final class Polygon
{
    private final PolygonOptions options;

    public Polygon(PolygonOptions options)
    {
        this.options = options;
    }
}
