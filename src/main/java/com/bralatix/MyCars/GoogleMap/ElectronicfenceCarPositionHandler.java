/*
 * Turns a car-position JSON reply into a map point for the fence screen and routes it by the
 * activity's positionSource. The reply's data coordinates go through
 * GeoCoordinateHelper.dmsToDecimal and are stored in carPosition. The point is then drawn
 * directly, or shifted with wgs84ToGcj02 and posted as message 50 to activity.handler, or passed
 * to reverseGeocode to decide. Replies without data lead to LoginRedirect for code E03000, or to a
 * failure toast.
 */
package com.bralatix.MyCars.GoogleMap;

import android.os.Message;
import android.widget.Toast;

import com.a.a.a.g;
import com.google.android.gms.maps.model.LatLng;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

final class ElectronicfenceCarPositionHandler extends g
{

	private ElectronicfenceActivityWithGoogle activity = null;

	ElectronicfenceCarPositionHandler(ElectronicfenceActivityWithGoogle activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void a(Throwable error)
	{
		Toast.makeText(activity, activity.getString(R.string.src_getcarposition), Toast.LENGTH_SHORT).show();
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
			// getString throws when code or message is missing, so such a reply falls to the catch
			// and its exception text is toasted.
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


				// Holds the unshifted point; a what-50 message handled by
				// ElectronicfenceMessageHandler later replaces it with the posted point.
				activity.carPosition = point;
				// positionSource records an earlier geocode outcome. 2 uses the point as is, 1
				// applies the GCJ-02 shift, and any other value asks reverseGeocode to decide.
				if (activity.positionSource == 2)
				{
					activity.moveCarMarker(point);
				}
				else if (activity.positionSource == 1)
				{
					Message msg = new Message();
					LatLng newPoint = activity.geoHelper.wgs84ToGcj02(point.latitude, point.longitude);
					msg.obj = newPoint;
					msg.what = 50;
					// arg1 = 1 keeps positionSource at 1 when the message handler stores it.
					msg.arg1 = 1;
					activity.handler.sendMessage(msg);
				}
				else
				{
					// Mode 50 makes GeocodeResponseHandler answer with a what-50 message. It
					// carries arg1 1 with the shifted point, or arg1 2 with the raw point.
					activity.geoHelper.reverseGeocode(point, activity.handler, 50);
				}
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
			Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}
}
