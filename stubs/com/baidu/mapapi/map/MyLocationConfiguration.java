// Stand-in for the Baidu map SDK's MyLocationConfiguration (plain): how the rider's position is drawn.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration
{
    public enum LocationMode
    {
        NORMAL, FOLLOWING, COMPASS
    }

    public MyLocationConfiguration(LocationMode mode, boolean showDirection, BitmapDescriptor marker)
    {
    }
}
