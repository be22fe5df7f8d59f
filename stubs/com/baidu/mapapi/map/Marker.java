// Stand-in for the Baidu map SDK's Marker (plain): a marker the map has added, with its position and icon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay
{
    private final LatLng position;
    private BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon)
    {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition()
    {
        return position;
    }

    public void setIcon(BitmapDescriptor icon)
    {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon()
    {
        return icon;
    }
}
