// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (plain).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory
{
    public static MapStatusUpdate newLatLng(LatLng target)
    {
        return new MapStatusUpdate(target, null);
    }

    public static MapStatusUpdate zoomTo(float zoom)
    {
        return new MapStatusUpdate(null, zoom);
    }

    /** Centres the map on the box. */
    public static MapStatusUpdate newLatLngBounds(com.baidu.mapapi.model.LatLngBounds bounds)
    {
        return new MapStatusUpdate(bounds.getCenter(), null);
    }
}
