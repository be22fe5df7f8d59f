/*
 * Turns a route JSON reply into activity.routePoints. The data array is read in order, each entry
 * is converted from degree-minute form with dmsToDecimal, and a non-empty list triggers
 * goRequestAddress. An empty array, a reply without data, or any parse error hides loadingView and
 * shows a toast. Code E03000 instead hands the activity to LoginRedirect.redirect. The class
 * extends BaseJsonResponseHandler, which receives the context.
 */
package com.bralatix.MyCars.GoogleMap;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.bralatix.util.BaseJsonResponseHandler;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONArray;
import org.json.JSONObject;

final class MyRouteResponseHandler extends BaseJsonResponseHandler
{

	private MyrouteActivityWithGoogle activity = null;

	MyRouteResponseHandler(MyrouteActivityWithGoogle activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final void a(Throwable error)
	{

		// Hides the loading view so it does not stay visible after a failed request.
		activity.loadingView.setVisibility(View.INVISIBLE);
		Toast.makeText(activity, activity.getString(R.string.src_getcarroutefail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a()
	{

	}

	@Override
	public final void a(JSONObject response)
	{
		try
		{
			String code = response.getString("code");
			String message = response.getString("message");

			if (response.has("data"))
			{
				JSONArray routesArray = response.getJSONArray("data");
				JSONObject routeObj = null;
				// Cleared before the loop so points from an earlier reply are not mixed into this
				// route. If parsing fails partway, the points read so far remain.
				activity.routePoints.clear();
				for (int i = 0; i < routesArray.length(); i++)
				{
					// A non-object entry makes the cast throw, which lands in the catch with the
					// generic failure toast.
					routeObj = (JSONObject) routesArray.get(i);
					double longitude = routeObj.getDouble("longitude");
					double latitude = routeObj.getDouble("latitude");
					String longitudeDir = routeObj.getString("longitudeDir");
					String latitudeDir = routeObj.getString("latitudeDir");

					// activity.latitude and longitude are overwritten for every entry, so after
					// the loop they hold the last point, the same one routePoints ends with.
					activity.latitude = GeoCoordinateHelper.dmsToDecimal(latitude, latitudeDir);
					activity.longitude = GeoCoordinateHelper.dmsToDecimal(longitude, longitudeDir);

					LatLng point = new LatLng(activity.latitude, activity.longitude);
					activity.routePoints.add(point);
				}
				// routePoints is never empty when goRequestAddress runs from here.
				if (routesArray.length() != 0)
				{
					activity.goRequestAddress();
				}
				else
				{
					Toast.makeText(activity, activity.getString(R.string.src_carroutenull), Toast.LENGTH_SHORT).show();
					activity.loadingView.setVisibility(View.INVISIBLE);
				}
			}
			else
			{
				if (code.equals("E03000"))
				{
					activity.loadingView.setVisibility(View.INVISIBLE);
					LoginRedirect.redirect(activity);
				}
				else
				{
					activity.loadingView.setVisibility(View.INVISIBLE);
					Toast.makeText(activity, activity.getString(R.string.src_getcarroutefail), Toast.LENGTH_SHORT).show();
				}
			}

		}
		catch (Exception e)
		{
			activity.loadingView.setVisibility(View.INVISIBLE);
			Toast.makeText(activity, activity.getString(R.string.src_getcarroutefail), Toast.LENGTH_SHORT).show();
		}
	}
}
