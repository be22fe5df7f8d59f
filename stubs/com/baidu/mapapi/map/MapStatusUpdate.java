// Stand-in for the Baidu map SDK's MapStatusUpdate (plain): a new centre and/or zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate
{
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom)
    {
        this.target = target;
        this.zoom = zoom;
    }

    void applyTo(BaiduMap map)
    {
        if (target != null)
        {
            map.target = target;
        }
        if (zoom != null)
        {
            map.zoom = zoom;
        }
    }
}
