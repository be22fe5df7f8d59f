/*
 * Places the car's reported position on the find-car map. A reply with data has its packed
 * degree-minute longitude and latitude turned into signed decimal degrees, shifted from GPS into
 * Baidu coordinates, drawn as a marker and made the map centre. Each of the three overrides hides
 * contentLayout, whichever of them runs. A reply without data leads either to login or to a
 * failure toast.
 */
package com.bralatix.MyCars.Map;

import android.graphics.Point;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 获取车定位信息，并且显示在地图上
 */
final class FindCarPositionCallback extends com.a.a.a.g {
    private FindCarActivity activity;

    FindCarPositionCallback(FindCarActivity act) {
        this.activity = act;
    }

    @Override
    public final void a(Throwable arg0) {

        (new StringBuilder(" onFailure").append(arg0.toString())).toString();
        activity.contentLayout.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.src_getcarposition), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a() {

        activity.contentLayout.setVisibility(View.GONE);
    }

    @Override
    public final void a(JSONObject response) {

        // A failure anywhere inside this try produces no toast, unlike the fence screen's position
        // callback.
        try {
            activity.contentLayout.setVisibility(View.GONE);
            String code = response.getString("code");
            String message = response.getString("message");
            // As on the fence screen, data presence alone picks the success path; code matters
            // only when data is absent.
            if (response.has("data")) {
                JSONObject result = response.getJSONObject("data");
                double currentLongitude = result.getDouble("longitude");
                double currentLatitude = result.getDouble("latitude");
                String currentLongitudeDir = result.getString("longitudeDir");
                String currentLatitudeDir = result.getString("latitudeDir");

                (new StringBuilder()).append(currentLongitude).toString();
                currentLongitude = CoordinateHelper.dmsToDegrees(currentLongitude, currentLongitudeDir);
                currentLatitude = CoordinateHelper.dmsToDegrees(currentLatitude, currentLatitudeDir);

                LatLng currentPoint = new LatLng(currentLatitude, currentLongitude);
                // 得到百度坐标
                (new StringBuilder()).append(currentLongitude).toString();
                // The marker and the map centre use the converted point; the raw GPS point would
                // sit offset on the Baidu map.
                currentPoint = CoordinateHelper.convertFromGps(currentPoint);

                //定位
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_marka);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(currentPoint)
                        .icon(bitmap);
                // Each reply adds another marker; earlier markers are not removed here.
                activity.baiduMap.addOverlay(option);
                //定位
                Point centerPoint = new Point();
                centerPoint.x = activity.getResources().getDisplayMetrics().widthPixels / 2;
                centerPoint.y = activity.getResources().getDisplayMetrics().heightPixels / 2;
                // newLatLng moves the map centre onto the car without changing the zoom.
                MapStatusUpdate us = MapStatusUpdateFactory.newLatLng(currentPoint);
                activity.baiduMap.setMapStatus(us);

            } else if (code.equals(""))
            {
                LoginRedirect.redirect(activity);
            } else {
                Toast.makeText(activity, activity.getString(R.string.src_getcarinfofail),Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

}
