/*
 * Reports the outcome of a reverse geocode back to a Handler as a message, chosen by mode. Mode 50
 * sends what 50 with the point in obj: shifted to GCJ-02 with arg1 1, or left raw with arg1 2.
 * Mode 60 sends an empty message 62 for the shifted case, or 61 otherwise. Other modes send
 * nothing.
 */
package com.bralatix.MyCars.GoogleMap;

import android.os.Handler;
import android.os.Message;

import com.a.a.a.g;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

final class GeocodeResponseHandler extends g
{

	private GeoCoordinateHelper converter = null;

	private int mode = 50;

	private LatLng point = null;

	private Handler handler = null;

	GeocodeResponseHandler(GeoCoordinateHelper converter, int mode, LatLng point, Handler handler)
	{
		super();
		this.converter = converter;
		this.mode = mode;
		this.point = point;
		this.handler = handler;
	}

	@Override
	public final void a(Throwable error)
	{
		// A failed lookup is handled like a non-China result: the raw point with arg1 2, or
		// message 61.
		if (mode == 50)
		{
			Message msg = new Message();
			msg.obj = point;
			msg.what = mode;
			msg.arg1 = 2;
			handler.sendMessage(msg);
		}
		else if (mode == 60)
		{
			handler.sendEmptyMessage(61);
		}
	}

	@Override
	public final void a(JSONObject response)
	{
		try
		{
			String info = response.toString();
			// an address in China needs the GCJ-02 shift
			if (info.contains("short_name\":\"CN"))
			{
				if (mode == 50)
				{
					Message msg = new Message();
					msg.obj = converter.wgs84ToGcj02(point.latitude, point.longitude);
					msg.what = mode;
					msg.arg1 = 1;
					handler.sendMessage(msg);
				}
				else if (mode == 60)
				{
					handler.sendEmptyMessage(62);
				}
			}
			else
			{
				if (mode == 50)
				{
					Message obj = new Message();
					obj.obj = point;
					obj.what = mode;
					obj.arg1 = 2;
					handler.sendMessage(obj);
				}
				else if (mode == 60)
				{
					handler.sendEmptyMessage(61);
				}
			}
		}
		catch (Exception e)
		{
		}
	}
}
