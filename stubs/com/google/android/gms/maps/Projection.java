// Stand-in for Google Maps' Projection (plain): screen points to coordinates on a flat grid centred
// on the camera target (the screen centre), 360 / (256 * 2^zoom) degrees per pixel.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection
{
    private final LatLng center;
    private final double degreesPerPixel;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height)
    {
        this.center = camera == null || camera.target == null ? new LatLng(0, 0) : camera.target;
        this.degreesPerPixel = 360.0 / (256.0 * Math.pow(2, camera == null ? 2 : camera.zoom));
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point)
    {
        return new LatLng(center.latitude - (point.y - height / 2.0) * degreesPerPixel,
                center.longitude + (point.x - width / 2.0) * degreesPerPixel);
    }
}
