// Stand-in for Google Maps' Marker (plain): a marker the map has added, named by an id.
package com.google.android.gms.maps.model;

public final class Marker
{
    private final String id;
    private final MarkerOptions options;

    public Marker(String id, MarkerOptions options)
    {
        this.id = id;
        this.options = options;
    }

    public void setIcon(BitmapDescriptor icon)
    {
        options.icon(icon);
    }

    public MarkerOptions getOptions()
    {
        return options;
    }

    public String getId()
    {
        return id;
    }
}
