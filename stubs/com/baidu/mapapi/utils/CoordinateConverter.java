// Stand-in for the Baidu map SDK's CoordinateConverter. Map stand-ins are plain (one coordinate system):
// convert() returns the coordinate given, unchanged.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter
{
    public enum CoordType
    {
        GPS
    }

    private LatLng coord;

    public CoordinateConverter from(CoordType from)
    {
        return this;
    }

    public CoordinateConverter coord(LatLng coord)
    {
        this.coord = coord;
        return this;
    }

    /** The coordinate set by coord(), or null when none was set. */
    public LatLng convert()
    {
        return coord;
    }
}
