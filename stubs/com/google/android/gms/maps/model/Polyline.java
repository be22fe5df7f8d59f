// Stand-in for Google Maps' Polyline (plain): a line the map has added.
package com.google.android.gms.maps.model;

public final class Polyline
{
    private final PolylineOptions options;

    public Polyline(PolylineOptions options)
    {
        this.options = options;
    }
}
