/*
 * Static helpers that turn reported positions into map coordinates. dmsToDegrees and degreesToDms
 * convert between packed degree-minute numbers and decimal degrees, and applyDirectionSign applies
 * the same direction-string sign test. convertFromGps shifts a GPS point into Baidu map
 * coordinates, and reflectAcrossGps uses that shift in reverse.
 */
package com.bralatix.MyCars.Map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public final class CoordinateHelper
{
    /**
     * 将GPS坐标点转换成百度坐标
     */
    public static LatLng convertFromGps(final LatLng rawCoordinate) {
        // A fresh converter is built per call, so calls share no converter state.
        CoordinateConverter c = new CoordinateConverter();
        c.from(CoordinateConverter.CoordType.GPS);
        c.coord(rawCoordinate);
        return c.convert();
    }

    public static LatLng reflectAcrossGps(final LatLng point)
    {
        LatLng refCoordinate = convertFromGps(point);

        // Applies the GPS-to-Baidu offset backwards: with offset o = converted - point, it returns
        // point - o, which roughly undoes convertFromGps where o changes little over that
        // distance.
        return new LatLng(point.latitude * 2 - refCoordinate.latitude,
                point.longitude * 2 - refCoordinate.longitude);

    }

    public static double dmsToDegrees(double dms,String dir) {
        double result = 0;
        // Input packs degrees and minutes as ddmm.mmm: 3112.6 gives d = 31 and ms ≈ 12.6 / 60 =
        // 0.21, so about 31.21 before the sign test.
        int d = (int)(dms / 100);
        double ms = (dms - d * 100) / 60;
        // The result is negated only when dir passes this test; any other direction string leaves
        // it positive.
        if(!dir.equals("") && !dir.equals(""))
            result =  -(d + ms);
        else
            result =  d + ms;
        return result;
    }


    public static double degreesToDms(double degrees)
    {
        int degree = (int)degrees;

        // Inverse of dmsToDegrees for positive input: 31.21 gives degree 31 and about 0.21 * 60 =
        // 12.6 minutes, returning about 3112.6.
        double minutes = (degrees - degree) * 60;

        return degree * 100 + minutes;
    }

    public static double applyDirectionSign(double angle,String dir)
    {
        if(!dir.equals("") && !dir.equals(""))
            return -angle;
        else
            return angle;
    }
}
