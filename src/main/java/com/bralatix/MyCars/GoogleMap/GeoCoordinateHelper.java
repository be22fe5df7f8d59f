/*
 * Converts coordinates between the forms the car service and Google Maps use, and asks Google's
 * geocoder which country a point lies in. The static helpers turn ddmm.mmmm readings with a
 * hemisphere letter into signed decimal degrees. The instance methods apply or reverse the GCJ-02
 * offset, and start an HTTP geocode whose reply GeocodeResponseHandler turns into a message on the
 * caller's Handler. The context given at construction is used for that request.
 */
package com.bralatix.MyCars.GoogleMap;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import com.loopj.android.http.RequestParams;
import com.google.android.gms.maps.model.LatLng;
import com.bralatix.util.HttpClient;

public final class GeoCoordinateHelper
{
	/** 计算来自网络的定位数据 */
	public static double dmsToDecimal(double data, String way)
	{
		// The integer part of data/100 is degrees and the rest is minutes. For 3130.5 with "N", v1
		// = 31 and v2 = 30.5 / 60 ≈ 0.5083, giving 31.5083; with "S" it gives -31.5083.
		int v1 = (int) (data / 100);
		double v2 = (data - v1 * 100) / 60.0;
		double tempFloat = 0.0f;

		// Only "E" and "N" keep the sign; every other direction string gives a negative result,
		// and a null one throws.
		if (way.equals("E") || way.equals("N"))
		{
			tempFloat = v1 + v2;
		}
		else
		{
			tempFloat = -(v1 + v2);
		}
		return tempFloat;
	}

	public static double applyDirection(double data, String way)
	{
		// Uses the same sign rule as dmsToDecimal, but for a value already in decimal degrees; for
		// example, 12.5 with "W" gives -12.5.
		if (!way.equals("E") && !way.equals("N"))
		{
			data = -data;
		}
		return data;
	}

	private Context context = null;

	private double pi = 3.1415926535897932384626;

	/**
	 * semiMajorAxis and eccentricitySquared define the ellipsoid whose radii of curvature scale
	 * the offsets into degrees in wgs84ToGcj02.
	 */
	private double semiMajorAxis = 6378245.0;

	private double eccentricitySquared = 0.00669342162296594323;

	public GeoCoordinateHelper(Context context)
	{
		this.context = context;
	}

	/** 计算转换国测局经纬度 */
	public final LatLng wgs84ToGcj02(double lat, double lon)
	{
		// Offsets are computed relative to longitude 105 and latitude 35, so x and y are the
		// distances in degrees from that point.
		double x = lon - 105.0;
		double y = lat - 35.0;

		// latitude offset
		double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		dLat += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		dLat += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
		dLat += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;

		// longitude offset
		double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		dLon += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
		dLon += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
		dLon += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;

		double radLat = lat / 180.0 * pi;
		double magic = Math.sin(radLat);
		magic = 1 - eccentricitySquared * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// dLat and dLon start as polynomial-plus-sine offsets. Dividing by the meridian and
		// parallel radii of curvature at this latitude, times pi/180, turns them into degrees that
		// are added to the input.
		dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
		dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
		double mgLat = lat + dLat;
		double mgLon = lon + dLon;
		LatLng newLatLng = new LatLng(mgLat, mgLon);
		return newLatLng;
	}

	public final LatLng gcj02ToWgs84(LatLng point)
	{
		// Applies the forward shift at the given point and reflects it: result = 2·p − f(p). This
		// is exact only when the offset at p equals the offset at the unknown original, so it is
		// an approximation.
		LatLng newLatLng = wgs84ToGcj02(point.latitude, point.longitude);
		newLatLng = new LatLng(point.latitude * 2 - newLatLng.latitude, point.longitude * 2 - newLatLng.longitude);
		return newLatLng;
	}

	/** 根据经纬度获取地址 */
	public final void reverseGeocode(final LatLng point, final Handler handler, final int mode)
	{
		// The query holds the point as "lat,lon" in Double.toString form. GeocodeResponseHandler
		// keeps point, mode and handler to report back; an exception while sending is printed.
		RequestParams params = new RequestParams();
		try
		{
			String latlng = point.latitude + "," + point.longitude;
			HttpClient.get(context, "http://maps.google.com/maps/api/geocode/json?latlng=" + latlng + "&sensor=false", params, new GeocodeResponseHandler(this, mode, point, handler));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static final boolean isLocationEnabled(Context context)
	{
		// Returns true when either the GPS or the network provider is on.
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsIsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean netWorkIsOpen = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (gpsIsOpen || netWorkIsOpen)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
