// Stand-in for the Baidu map SDK's Projection (plain): screen points to coordinates on a flat grid
// centred on the map's target, 360 / (256 * 2^zoom) degrees per pixel.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection
{
    private final LatLng center;
    private final double degreesPerPixel;
    private final int width;
    private final int height;

    Projection(BaiduMap map, int width, int height)
    {
        this.center = map.target;
        this.degreesPerPixel = 360.0 / (256.0 * Math.pow(2, map.zoom));
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point)
    {
        double longitude = center.longitude + (point.x - width / 2.0) * degreesPerPixel;
        double latitude = center.latitude - (point.y - height / 2.0) * degreesPerPixel;
        return new LatLng(latitude, longitude);
    }
}
