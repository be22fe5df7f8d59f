/*
 * Handles the server reply for a car's position on the electronic-fence screen. A reply carrying
 * data has its packed degree-minute coordinates turned into signed decimal degrees, then shifted
 * into Baidu coordinates, stored as the activity's centerPoint and shown as a location marker. A
 * reply without data either sends the user to login or shows a failure toast.
 */
package com.bralatix.MyCars.Map;

import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

final class ElectronicfenceCarPositionCallback extends com.a.a.a.g {
    private ElectronicfenceActivity activity;

    ElectronicfenceCarPositionCallback(ElectronicfenceActivity act) {
        this.activity = act;
    }

    @Override
    public final void a(Throwable arg0) {

        (new StringBuilder(" onFailure").append(arg0.toString())).toString();
        // Shows the position-failure toast; no activity state changes here.
        Toast.makeText(activity, activity.getString(R.string.src_getcarposition), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a() {

    }

    @Override
    public final void a(JSONObject response) {

        try {
            // code and message are read before the data check, so a reply missing either key
            // throws and ends in the catch toast even when data is present.
            String code = response.getString("code");
            String message = response.getString("message");
            // The presence of data alone selects the success path; code is only consulted when
            // data is absent.
            if (response.has("data")) {
                JSONObject result = response.getJSONObject("data");

                double currentLongitude = result.getDouble("longitude");
                double currentLatitude = result.getDouble("latitude");
                String pendingLongitudeDir = result.getString("longitudeDir");
                String pendingLatitudeDir = result.getString("latitudeDir");

                (new StringBuilder()).append(currentLongitude).toString();
                currentLongitude = CoordinateHelper.dmsToDegrees(currentLongitude, pendingLongitudeDir);
                currentLatitude = CoordinateHelper.dmsToDegrees(currentLatitude, pendingLatitudeDir);

                LatLng currentPoint = new LatLng(currentLatitude, currentLongitude);

                (new StringBuilder()).append(currentLongitude).toString();
                // ElectronicfenceSetCallback later redraws the marker from this same field after
                // clearing the map, so it must hold the converted Baidu point.
                activity.centerPoint = CoordinateHelper.convertFromGps(currentPoint);

                activity.showLocationMarker(activity.centerPoint);
            }
            else if (code.equals(""))
            {
                LoginRedirect.redirect(activity);
            }
            else {
                Toast.makeText(activity, activity.getString(R.string.src_getcarinfofail),Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
            // Any JSON error, such as a missing longitude or direction key, is shown to the user
            // as the exception text.
            Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

}
