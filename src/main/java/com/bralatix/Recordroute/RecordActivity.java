/*
 * Shows a live map while a background service records a ride, then saves the finished ride as a
 * route in a local store kept per user. onCreate starts and binds RoadRecordService. The
 * connection, callback and handler objects built with this activity carry service events back to
 * it, and restoreRecording takes over a recording the service already has running. The start
 * button calls toggleRecording, which asks the service to start or stop and runs the chronometer
 * whose base marks the ride start. saveRoute reads the service's locations, works out length,
 * speed, ride time and start time, inserts a RouteInfo and passes its id to RecordListActivity.
 */
package com.bralatix.Recordroute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mobstat.StatService;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.ble.IRecordCallback;
import com.bralatix.ble.IRecordService;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.javaBean.recordroute.LocationEntity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class RecordActivity extends Activity implements OnGetGeoCoderResultListener {
    private TextView titleText = null;
    private MapView mapView = null;
    BaiduMap baiduMap = null;
    Button startButton = null;
    TextView distanceText;
    TextView speedText;
    Chronometer timer;
    private LinearLayout backLayout;
    private MyLocationConfiguration.LocationMode locationMode = null;
    MyLocationData locationData = null;
    IRecordService recordService = null;
    private RouteInfoStore routeDao;
    SimpleDateFormat timeFormat;
    /**
     * Points kept for the current recording. restoreRecording refills this list from the service,
     * and saveRoute clears it after a successful insert, although saveRoute sums its own local
     * list of the same name.
     */
    List<LatLng> trackPoints = new ArrayList<LatLng>();
    boolean recording = true;
    private GeoCoder geoCoder = null;

    /**
     * Clears the recording flag on the given activity and always returns false.
     */
    static boolean resetRecording(RecordActivity activity) {
        activity.recording = false;
        return false;
    }

    // Starts a new recording, or stops the running one
    static void toggleRecording(RecordActivity activity) {
        // Nothing happens until the service is bound. The next check also requires at least one
        // location fix in locationData.
        if (activity.recordService != null) {
            MyLocationData currentLocation = activity.locationData;
            try {
                if (currentLocation != null) {
                    // Any state other than STATE_RECORDING is treated as idle, so the tap starts a
                    // new ride after old overlays and readings are cleared.
                    if (activity.recordService.getRecordState() != RoadRecordService.STATE_RECORDING) {
                        activity.baiduMap.clear();
                        activity.speedText.setText("0");
                        activity.distanceText.setText("0");
                        activity.recording = true;
                        try {
                            activity.recordService.startRecord();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        // The chronometer base doubles as the ride start time: saveRoute and
                        // drawRoute subtract it from elapsedRealtime to get the ride duration.
                        activity.timer.setBase(SystemClock.elapsedRealtime());
                        activity.timer.start();
                        activity.startButton.setText(R.string.record_end);
                        activity.startButton.setBackgroundResource(R.drawable.circle_background_appcolor);
                    } else {
                        activity.recording = true;
                        // After stopping, handler messages 5 and 6 are queued in that order for
                        // RecordMessageHandler.
                        activity.recordService.stopRecord();
                        activity.handler.sendEmptyMessage(5);
                        activity.handler.sendEmptyMessage(6);
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_record);
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        // With UTC, formatting a millisecond count such as 3725000 as a Date prints 01:02:05
        // whatever the device time zone.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // One store per user, named "route" plus the user id; AppConfig.userData must already be
        // set.
        this.routeDao = new RouteInfoStore(this, "route" + com.bralatix.util.AppConfig.userData.getUserId());
        this.backLayout = (LinearLayout) this.findViewById(R.id.toback);
        this.titleText = (TextView) this.findViewById(R.id.text);
        this.startButton = (Button) this.findViewById(R.id.start);
        this.findViewById(R.id.speed_unit);
        this.speedText = (TextView) this.findViewById(R.id.speed);
        this.findViewById(R.id.distance_unit);
        this.distanceText = (TextView) this.findViewById(R.id.distance);
        this.timer = (Chronometer) this.findViewById(R.id.time);
        this.timer.setBase(SystemClock.elapsedRealtime());
        this.timer.setOnChronometerTickListener(new RecordChronometerListener(this));
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        UiSettings mUiSettings = baiduMap.getUiSettings();
        mUiSettings.setRotateGesturesEnabled(true);
        //设置俯视手势
        mUiSettings.setOverlookingGesturesEnabled(false);
        try {
            MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
            baiduMap.animateMapStatus(msu);
        } catch (NumberFormatException e) {
        }
        new CoordinateHelper();
        //去除地图缩放控件
        mapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        locationMode = com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));
        // startService keeps the service alive apart from the binding; onDestroy both unbinds and
        // calls stopService for the same reason.
        if (recordService == null) {
            Intent serviceIntent = new Intent(this, RoadRecordService.class);
            this.startService(serviceIntent);
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        this.titleText.setOnClickListener(new OpenRecordListClickListener(this));
        this.backLayout.setOnClickListener(new FinishClickListener(this));
        this.startButton.setOnClickListener(new RecordToggleClickListener(this));
        this.geoCoder = GeoCoder.newInstance();
        this.geoCoder.setOnGetGeoCodeResultListener(this);
    }

    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

    }

    /**
     * Must run while the service is bound, because it reads the full location list from it. If the
     * ride has fewer than two points or zero length, it only shows a toast and the activity stays
     * open.
     */
    public final  void saveRoute() throws RemoteException {
        RouteInfo routeInfo = new RouteInfo();
        List<LocationEntity> locs = this.recordService.getLocations();
        List<LatLng> trackPoints = new ArrayList<LatLng>();
        for (LocationEntity loc : locs) {
            trackPoints.add(new LatLng(loc.getLatitude(), loc.getLongitude()));
        }
        String encodeLocations = com.alipay.mobilesecuritysdk.device.DeviceInfoReporter.encodeLocations(locs);
        // Length is in meters and rideTime in milliseconds, so 3600 * m / ms gives km/h: 1000 m
        // over 300000 ms gives 12.
        long length = calculateDistance(trackPoints);
        long rideTime=SystemClock.elapsedRealtime() - this.timer.getBase();
        DecimalFormat speedFormat  = new DecimalFormat("#.##");
        String aveSpeed= speedFormat.format(3600.0 * length / rideTime);
        this.speedText.setText(aveSpeed);
        routeInfo.setAverageSpeed(aveSpeed);
        routeInfo.setRouteLength((double) length);
        // The speed text is set before this check, so a rejected ride still updates it.
        if(locs.size() < 2 || length <= 0){
            Toast toast=Toast.makeText(RecordActivity.this, R.string.record_please_long_distance, Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        routeInfo.setRouteGps(encodeLocations);
        // Integer division drops the remainder, so 125999 ms is stored as 125 seconds.
        routeInfo.setRideTime((double) ((SystemClock.elapsedRealtime() - this.timer.getBase()) / (long)1000));
        long elapsedTimeSinceBoot = SystemClock.elapsedRealtime();
        long currentTimeMillis = System.currentTimeMillis();
        // Subtracting the elapsed ride time from the wall clock gives the wall-clock moment the
        // chronometer base was set, that is, the ride start. RecordListActivity parses this string
        // back with the same pattern.
        String str2=new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(currentTimeMillis - (elapsedTimeSinceBoot - this.timer.getBase())));
        routeInfo.setRecordTime(str2);
        long routeId = this.routeDao.routeInfoDao.insert(routeInfo);
        this.trackPoints.clear();
        Toast.makeText(this, R.string.record_has_save_road, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, RecordListActivity.class);
        // The new row id lets RecordListActivity open the saved route's result screen directly.
        intent.putExtra("Id", routeId);
        this.startActivity(intent);
        this.finish();
    }

    public void onDestroy() {
        mapView.onDestroy();
        this.geoCoder.destroy();
        unbindService(this.serviceConnection);
        // Clears the started state set in onCreate, so this activity no longer keeps the service
        // alive.
        this.stopService(new Intent(this, RoadRecordService.class));
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        mapView.onResume();
    }

    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        mapView.onPause();
    }


    /**
     * Sums the distances in meters between consecutive points and truncates the running total to a
     * whole number after each segment: two segments of 10.6 give 10, then 20. Fewer than two
     * points give 0.
     */
    private static long calculateDistance(List<LatLng> trackPoints) {
        long distance = 0;
        for (int i = 0; i < trackPoints.size() - 1; i++) {
            distance = (long) (DistanceUtil.getDistance(trackPoints.get(i), trackPoints.get(i + 1)) + distance);
        }
        return distance;
    }

    /**
     * Redraws the whole track with a start marker and an 8-pixel polyline, then refreshes the
     * distance and speed readings. With fewer than two points nothing changes, not even the old
     * overlays.
     */
    public final void drawRoute(List<LatLng> trackPoints) {
        if (trackPoints.size() < 2) {
            return;
        }
        baiduMap.clear();
        BitmapDescriptor start = BitmapDescriptorFactory
                .fromResource(R.drawable.map_start_point);
        MarkerOptions point = new MarkerOptions().position(trackPoints.get(0)).icon(start);
        baiduMap.addOverlay(point);
        long distance = 0;
        for (int i = 0; i < trackPoints.size() - 1; i++) {
            distance = (long) (DistanceUtil.getDistance(trackPoints.get(i), trackPoints.get(i + 1)) + distance);
        }
        DecimalFormat speedFormat = new DecimalFormat("#.##");
        // Converts meters to kilometers with up to two decimals, so 1534 becomes 1.53.
        String aveDistance = speedFormat.format(distance / 1000.0);
        this.distanceText.setText(aveDistance);
        if (distance != 0) {
            // Every operand is a long, so the km/h value is truncated before formatting: 1500 m
            // over 400000 ms gives 13, not 13.5. The zero check leaves the speed text untouched
            // until the rider has moved.
            String aveSpeed = speedFormat.format(distance * 3600L / (SystemClock.elapsedRealtime() - this.timer.getBase()));
            this.speedText.setText(aveSpeed);
        }
        PolylineOptions mOverlay = new PolylineOptions().points(trackPoints).color(0xFFFA591E).width(8);
        baiduMap.addOverlay(mOverlay);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AppPreferences appPreferences = new AppPreferences(this);
        // The user data preferences below are opened with AppConfig.userName, and they are read
        // after loadLoginInfo has run.
        appPreferences.loadLoginInfo();
        UserDataPreferences userDataPreferences = new UserDataPreferences(this, AppConfig.userName);
        userDataPreferences.loadUserData();
        recording = true;
    }

    // Takes over a recording already running in the service and redraws its track
    static void restoreRecording(RecordActivity activity) {
        try {
            if (activity.recordService.getRecordState() == 1) {
                activity.recording = true;
                activity.handler.sendEmptyMessage(4);
                List<LocationEntity> locations = activity.recordService.getLocations();
                activity.trackPoints.clear();
                LatLng lastPoint = null;
                for (LocationEntity location : locations) {
                    lastPoint = new LatLng(location.getLatitude(), location.getLongitude());
                    activity.trackPoints.add(lastPoint);
                }
                // Still null when the service holds no locations, so the map moves only if a point
                // exists.
                if (lastPoint != null) {
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(lastPoint);
                    activity.baiduMap.animateMapStatus(update);
                }
                Message message = new Message();
                message.what = 3;
                message.obj = activity.recordService.getStartTime();
                activity.handler.sendMessage(message);
                activity.handler.sendEmptyMessage(1);
            } else {
                activity.handler.sendEmptyMessage(5);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of these three helpers is built with a reference to this activity.
     */
    public IRecordCallback serviceCallback = new RecordLocationCallback(this);

    private ServiceConnection serviceConnection = new RecordServiceConnection(this);

    Handler handler = new RecordMessageHandler(this);
}
