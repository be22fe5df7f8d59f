/*
 * Turns a car-position JSON reply into a map point for the find-car screen. Each callback hides
 * progressView. When data is present, its coordinates go through dmsToDecimal and the point is
 * always passed to reverseGeocode with mode 50, so the marker is drawn only when the what-50
 * message reaches activity.handler. Replies without data lead to LoginRedirect for code E03000, or
 * to a failure toast.
 */
package com.bralatix.MyCars.GoogleMap;

import android.view.View;
import android.widget.Toast;

import com.a.a.a.g;
import com.google.android.gms.maps.model.LatLng;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

final class FindCarPositionHandler extends g
{

	private FindCarActivityWithGoogle activity = null;

	FindCarPositionHandler(FindCarActivityWithGoogle activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void a(Throwable error)
	{
		activity.progressView.setVisibility(View.GONE);

		Toast.makeText(activity, activity.getString(R.string.src_getcarposition), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a()
	{
		activity.progressView.setVisibility(View.GONE);
	}

	@Override
	public final void a(JSONObject response)
	{
		try
		{
			// Hidden before parsing, so a malformed reply still clears the progress view.
			activity.progressView.setVisibility(View.GONE);
			String code = response.getString("code");
			String message = response.getString("message");

			if (response.has("data"))
			{
				JSONObject dataObj = response.getJSONObject("data");
				double longitude = dataObj.getDouble("longitude");
				double latitude = dataObj.getDouble("latitude");
				String longitudeDir = dataObj.getString("longitudeDir");
				String latitudeDir = dataObj.getString("latitudeDir");


				longitude = GeoCoordinateHelper.dmsToDecimal(longitude, longitudeDir);
				latitude = GeoCoordinateHelper.dmsToDecimal(latitude, latitudeDir);

				LatLng point = new LatLng(latitude, longitude);

				// No positionSource cache is kept here, so every fetch makes a geocode request.
				// GeocodeResponseHandler sends the raw or shifted point back with what 50.
				activity.geoHelper.reverseGeocode(point, activity.handler, 50);

			}
			else
			{
				if (code.equals("E03000"))
				{
					LoginRedirect.redirect(activity);
				}
				else
				{
					Toast.makeText(activity, activity.getString(R.string.src_getcarinfofail), Toast.LENGTH_SHORT).show();
				}
			}
		}
		catch (Exception e)
		{
		}
	}
}
