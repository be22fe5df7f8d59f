/*
 * Parses the track reply for MyrouteActivity. a(JSONObject) hides infoLayout, rebuilds trackPoints
 * from the data array and asks the activity to draw the route. a(Throwable) hides infoLayout and
 * shows the failure toast, and a() does nothing.
 */
package com.bralatix.MyCars.Map;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.util.BaseJsonResponseHandler;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 轨迹数据回调：把data里的点（ddmm.mmmm加方向）转成百度坐标放进trackPoints，再画路线。
 */
final class RouteCallback extends BaseJsonResponseHandler {
    private MyrouteActivity activity;

    RouteCallback(MyrouteActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void a(Throwable error) {
        activity.infoLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(activity, activity.getString(R.string.src_getcarroutefail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(JSONObject response) {
        activity.infoLayout.setVisibility(View.INVISIBLE);
        try {
            // code is read first, so a reply without it goes to the catch and shows the failure
            // toast even when data is present.
            String code = response.getString("code");
            response.getString("message");
            if (response.has("data")) {
                JSONArray points = response.getJSONArray("data");
                // Cleared before filling, so a new reply replaces the old track; three entries in
                // data give three points.
                activity.trackPoints.clear();
                for (int i = 0; i < points.length(); i++) {
                    JSONObject point = points.getJSONObject(i);
                    double longitude = CoordinateHelper.dmsToDegrees(point.getDouble("longitude"), point.getString("longitudeDir"));
                    double latitude = CoordinateHelper.dmsToDegrees(point.getDouble("latitude"), point.getString("latitudeDir"));
                    // Each value is turned into degrees using its direction letter, and the point
                    // is converted before being stored.
                    activity.trackPoints.add(CoordinateHelper.convertFromGps(new LatLng(latitude, longitude)));
                }
                if (activity.trackPoints.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.src_carroutenull), Toast.LENGTH_SHORT).show();
                } else {
                    MyrouteActivity.drawRoute(activity);
                }
            } else if (code.equals("E03000")) {
                LoginRedirect.redirect(activity);
            } else {
                Toast.makeText(activity, activity.getString(R.string.src_getcarroutefail), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, activity.getString(R.string.src_getcarroutefail), Toast.LENGTH_SHORT).show();
        }
    }
}
