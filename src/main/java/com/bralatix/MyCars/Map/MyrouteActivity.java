/*
 * Shows a car's driving track on a Baidu map for a chosen time range. rangeMode selects today, the
 * last three days, the last seven days or a custom range; loadRoute turns it into start and end
 * timestamps and queryRoute posts them with the current car's getSn value to the route API.
 * drawRoute splits trackPoints into polylines wherever neighbouring points are 1000 m or more
 * apart, drops lone drift points and marks the last point. SelectTimeActivity's result switches to
 * the custom range, and the add button requests a map snapshot to a .jpg path.
 */
package com.bralatix.MyCars.Map;

import com.loopj.android.http.RequestParams;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.CarManager;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**MyrouteActivity主要功能模块：
 *  获取点，画点，连线，描路线坐标；
 *
 */
public class MyrouteActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText;
    private MapView mapView;
    private ImageButton backButton,addButton;
    BaiduMap baiduMap;
    ImageView arrowImage;
    private View popupView;
    private LinearLayout backLayout;
    private RelativeLayout selectLayout;
    private ListView popupListView;
    PopupWindow popupWindow;
    private ArrayList<String> menuItems;
    /**
     * 1 today, 2 last three days, 3 last seven days, 4 custom; loadRoute and updateTitle both
     * switch on it, and a value outside 1..4 does nothing in either.
     */
    int rangeMode = 1;
    RelativeLayout infoLayout;
    private CarManager carManager = CarManager.getInstance();
    /**
     * Taken once, when the activity object is built, from carManager.
     */
    private ArrayList<CarData> cars = carManager.getCars();
    /**
     * drawRoute walks this list and may shorten it by removing drift points; it must hold at least
     * one point when drawRoute runs.
     */
    ArrayList<LatLng> trackPoints=new ArrayList<LatLng>();
    /**
     * startTime comes from formatSeconds and endTime from DeviceInfo or formatSeconds; custom mode
     * reuses whatever onActivityResult stored last.
     */
    private String startTime,endTime;//时间戳
    Double pendingLatitude,pendingLongitude;

    public MyrouteActivity() {
        new CoordinateHelper();
        handler = new RouteHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myroute);

        backLayout=(LinearLayout)findViewById(R.id.toback);
        arrowImage = (ImageView) findViewById(R.id.scroll);
        infoLayout=(RelativeLayout) findViewById(R.id.ly);
        mapView = (MapView) findViewById(R.id.bmapView);
        titleText = (TextView) findViewById(R.id.titleTx);
        selectLayout = (RelativeLayout) findViewById(R.id.select);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        addButton=(ImageButton)findViewById(R.id.addBtn);
        // baiduMap must be taken from mapView before loadRoute runs, because every range case
        // clears it.
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        titleText.setText(getString(R.string.layout_myroute));
        mapView.showZoomControls(false);

        backButton.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        //显示是title：今日轨迹的布局
        updateTitle();
        //地图上显示轨迹路线
        loadRoute();
    }
    @Override//对四个按钮View的点击监听事件
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.addBtn:
                // Repeated quick taps return here before any dialog or snapshot request is made.
                if (ClickGuard.isFastClick()) return;
                CommonUtils.showLoadingDialog(MyrouteActivity.this);
                SimpleDateFormat formatter = new SimpleDateFormat("", Locale.US);
                String date = formatter.format(new Date());
                // Target path in the appfiles folder on external storage; the folder is created
                // below if it does not exist yet.
                final String fileName = Environment.getExternalStorageDirectory() + "/appfiles/" + date + ".jpg";
                File f = new File(Environment.getExternalStorageDirectory() + "/appfiles/");
                if(!f.exists())
                    f.mkdirs();
                // The result goes to SnapshotCallback with that path; the loading dialog is
                // dismissed right after the request is issued, not from inside the callback.
                baiduMap.snapshot(new SnapshotCallback(fileName));
                CommonUtils.dismissDialog();
            break;

            case R.id.toback:
                finish();
                break;

            case R.id.select:

                arrowImage.setImageResource(R.drawable.scroll_up);
                // The popup, its list and its menu items are built once and reused on later taps;
                // only the settings below are applied on every show.
                if (popupWindow == null) {
                    LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    popupView = layoutInflater.inflate(R.layout.pop_group_list, null);
                    popupListView = (ListView) popupView.findViewById(R.id.listV);
                    // 获取菜单页面数据
                    menuItems = new ArrayList<String>();
                    menuItems.add(getString(R.string.src_todayroute));
                    menuItems.add(getString(R.string.src_recent3day));
                    menuItems.add(getString(R.string.src_recent7day));
                    menuItems.add(getString(R.string.src_custom));
                    // Four entries are added, matching the << 2 (four rows) in the popup height
                    // below.
                    RouteMenuAdapter adapter = new RouteMenuAdapter(MyrouteActivity.this, menuItems);
                    popupListView.setAdapter(adapter);
                    // 设置PopupWindow的宽(点击控件宽度的3/4)、高，窗口大小(子窗口有8dp偏移+列表行高*列表行数)
                    popupWindow = new PopupWindow(popupView, 3 * (v.getWidth() / 4), com.handmark.pulltorefresh.library.d.b(this, 8.0F) + ((com.handmark.pulltorefresh.library.d.b(this, 40.0F)) << 2));
                }
                // 设置PopupWindow获取焦点
                popupWindow.setFocusable(true);
                // 设置窗口外部可触
                popupWindow.setOutsideTouchable(true);
                popupWindow.setOnDismissListener(new PopupDismissListener(this));
                // 设置PopupWindow背景
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                getSystemService(Context.WINDOW_SERVICE);

                // Centres the popup under the tapped view: a 400 px view with a 300 px popup gives
                // 200 - 150 = 50.
                int xpos = (v.getWidth() / 2) - (popupWindow.getWidth() / 2);
                // 显示popupWindow
                popupWindow.showAsDropDown(v, xpos, 0);
                // Item clicks go to MenuItemClickListener with this activity; the listener is set
                // again on each show.
                popupListView.setOnItemClickListener(new MenuItemClickListener(this));
                break;
            default:
                break;
        }
    }
    //在四种情况下，调用查询路线接口！
    public final void loadRoute()
    {
        // Cases 1 to 3 clear the map, set endTime to now from DeviceInfo and startTime to local
        // midnight 0, 3 or 7 days back; case 4 clears the map and reuses the stored custom times.
        switch (rangeMode)
        {
            case 1:
                baiduMap.clear();
                endTime = new DeviceInfo().getTimestamp();

                startTime=daysAgoDateString(0);
                queryRoute(startTime,endTime);
                break;
            case 2:
                baiduMap.clear();
                endTime = new DeviceInfo().getTimestamp();
                startTime=daysAgoDateString(3);
                queryRoute(startTime,endTime);
                break;
            case 3:
                baiduMap.clear();
                endTime = new DeviceInfo().getTimestamp();
                startTime=daysAgoDateString(7);
                queryRoute(startTime,endTime);
                break;
            case 4:
                baiduMap.clear();
                queryRoute(startTime,endTime);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onStop() {
        // Passes this activity to HttpClient.cancelRequests, the same context queryRoute posts
        // with, before the activity stops.
        HttpClient.cancelRequests(this);
        super.onStop();
    } //查询行车轨迹描点过程
    private void queryRoute(String mStartTime, String mEndTime)
    {
        //判断是否有当前车辆
        infoLayout.setVisibility(View.VISIBLE);
        // Needs both a selected car index and a car list; otherwise a toast asks the user to add a
        // car and the info layout is hidden.
        if(AppConfig.currentCarIndex != null && cars != null) {
            cars.get(AppConfig.currentCarIndex);
            // The index is unboxed and must lie within cars; an out-of-range index throws on the
            // line above, outside the try below.
            final String mDeviceKey = cars.get(AppConfig.currentCarIndex).getSn();
            new DeviceInfo();

            RequestParams rsp = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            try {
                // The body holds the range start, the range end and mDeviceKey; the whole JSON
                // object is sent as the data parameter.
                jsonObject.put("startTime", mStartTime);
                jsonObject.put("endTime", mEndTime);
                jsonObject.put("", mDeviceKey);

                rsp.put("token", CryptoUtil.encrypt(AppConfig.userToken +""+ DeviceInfo.getTimestamp()));// 参数1：token值
                rsp.put("data", jsonObject.toString());// 参数2：json的字符串数据，如果又有其他，能拼成就行
                // The reply is handled by RouteCallback; in this method infoLayout is only hidden
                // again when an exception stops the request before posting.
                HttpClient.post(MyrouteActivity.this, ApiUrls.routeUrl, rsp, new RouteCallback(MyrouteActivity.this,MyrouteActivity.this));
            } catch (Exception e) {
                infoLayout.setVisibility(View.INVISIBLE);
                e.printStackTrace();
            }
        }else{
            Toast.makeText(MyrouteActivity.this,getString(R.string.src_pleaseaddcar),Toast.LENGTH_SHORT).show();
            infoLayout.setVisibility(View.INVISIBLE);
        }

    }

    //每次参数改变后更新title
    final void updateTitle()
    {
        // Titles follow the same order as the four menu entries; an unknown rangeMode keeps the
        // current title.
        switch (rangeMode)
        {
            case 1:
                titleText.setText(getString(R.string.src_todayroute));
                break;
            case 2:
                titleText.setText(getString(R.string.src_recent3day));
                break;
            case 3:
                titleText.setText(getString(R.string.src_recent7day));
                break;
            case 4:
                titleText.setText(getString(R.string.src_custom));
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs the activity lifecycle passed on, which this and the resume and pause
        // overrides below do.
        mapView.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()
        mapView.onPause();
    }
    //获取当前系统时间及之前的系统时间：将date类型转化为string类型
    private static String daysAgoDateString(int days){
        // Formatting today as yyyy-MM-dd and parsing it back yields local midnight, so the range
        // starts on a day boundary; days * 86,400,000 ms is then subtracted in int arithmetic,
        // which stays in range for 0, 3 and 7 (7 gives 604,800,000).
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(new Date());
        Date date = null;
        try{
            date = sdf.parse(currentDate);
        }catch(ParseException e){
            e.printStackTrace();
        }
        long ts = (date.getTime() - days*24*3600*1000);
        date.setTime(ts);

        // Returns seconds, not milliseconds.
        return formatSeconds(date.getTime());
    }
     //将日期变成毫秒级时间戳
    private static String toDayStartString(String myDate){
        // Parses a yyyy-MM-dd string to that day's local midnight and returns it in seconds
        // through formatSeconds; a string that does not parse leaves date null, and getTime then
        // throws.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try{
            date = sdf.parse(myDate);
        }catch(ParseException e){
            e.printStackTrace();
        }
        long ts = date.getTime();
        return formatSeconds(ts);
    }
    private static String formatSeconds (long timeMillis) {
        // Milliseconds divided by 1000, printed with up to six decimals and no grouping: 1500 ms
        // gives "1.5", and whole seconds print with no decimal point.
        DecimalFormat numberFormat = new DecimalFormat("#.######");
        return numberFormat.format(timeMillis / 1000D);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 1 is what SelectTimeActivity sets on confirm; its start and end extras are
        // yyyy-MM-dd strings, turned into midnight seconds here.
        if (requestCode == 1 && resultCode == 1 )
        {
            // Bundle中取出返回数据
            Bundle bundle = data.getExtras();
            if ( bundle != null ) {
                startTime = toDayStartString(bundle.getString("start")) ;
            }
            endTime = toDayStartString(bundle.getString("end"));
            // 切换为自定义时间并重新查询轨迹
            rangeMode = 4;
            updateTitle();
            loadRoute();
        }
    }
    // 按距离把轨迹点分段连线，去掉孤立的漂移点，并在终点加标记
    static void drawRoute(MyrouteActivity activity) {
        // segmentStart marks where the still-undrawn polyline begins; index walks the pair (index,
        // index + 1).
        int index = 0;
        int segmentStart = 0;
        while (index < activity.trackPoints.size() - 1) {
            LatLng current = activity.trackPoints.get(index);
            LatLng next = activity.trackPoints.get(index + 1);
            // A step shorter than 1000 m, as measured by distanceMeters, joins the current
            // segment.
            if (distanceMeters(current, next) < 1000.0) {
                index++;
                continue;
            } else {
                // A jump of 1000 m or more: one more point is checked to tell a lone drift point
                // from a real break.
                if (index + 2 < activity.trackPoints.size()) {
                    LatLng afterNext = activity.trackPoints.get(index + 2);
                    if (distanceMeters(current, afterNext) > 1000.0) {
                        // Both the jump and the following step are long, so the segment ends at
                        // current, next is left out, and the new segment starts at afterNext.
                        // Example: for A, B, C, D with B-C 2 km, C-D 1.5 km and B-D 3 km, A-B is
                        // drawn and index moves to D.
                        if (distanceMeters(next, afterNext) > 1000.0) {
                            // The points are copied out of the subList view because drawSegment
                            // clears its argument, and clearing a view would delete those points
                            // from trackPoints.
                            List<LatLng> segment = new ArrayList<LatLng>(activity.trackPoints.subList(segmentStart, index + 1));
                            activity.drawSegment(segment);
                            segment.clear();
                            segmentStart = index + 2;
                            index += 2;
                            continue;
                        }
                        // current and afterNext are far apart but next and afterNext are close:
                        // the segment ends at current and a new one starts at next, keeping next
                        // and afterNext together.
                        List<LatLng> segment = new ArrayList<LatLng>(activity.trackPoints.subList(segmentStart, index + 1));
                        activity.drawSegment(segment);
                        segment.clear();
                        segmentStart = index + 1;
                        index += 2;
                        continue;
                    }
                    // current and afterNext are within 1000 m, so next counts as drift and is
                    // removed from trackPoints itself; afterNext then sits at index + 1, and index
                    // moves onto it.
                    activity.trackPoints.remove(index + 1);
                    index++;
                    continue;
                }
                // A long jump into the very last point: the open segment is drawn and the loop
                // stops with index at size - 2, so that last point starts no line.
                List<LatLng> segment = new ArrayList<LatLng>(activity.trackPoints.subList(segmentStart, index + 1));
                activity.drawSegment(segment);
                segment.clear();
            }
            break;
        }
        // The loop ran to the last point: the segment that reaches it is still to be drawn.
        if (index == activity.trackPoints.size() - 1) {
            activity.drawSegment(new ArrayList<LatLng>(activity.trackPoints.subList(segmentStart, index + 1)));
        }
        // trackPoints must not be empty, since get throws on an empty list; the marker and the map
        // centre go to the last point left after removals.
        activity.trackPoints.get(0);
        LatLng last = activity.trackPoints.get(activity.trackPoints.size() - 1);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        MarkerOptions options = new MarkerOptions().position(last).icon(descriptor);
        activity.baiduMap.addOverlay(options);
        activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(last));
    }
    private void drawSegment(List<LatLng> trackSegment) {
        // Fewer than two points draw nothing, which is how single-point segments left by the jump
        // rules are skipped; the list is cleared in both cases.
        if(trackSegment.size() >= 2) {
            PolylineOptions polylineOptions = new PolylineOptions()
                    .points(trackSegment)
                    .color(0xAAFF0033);

            baiduMap.addOverlay(polylineOptions);

        }
        trackSegment.clear();
    }
    private static double toRadians(double degree) {
        return degree * Math.PI / 180.0;
    }
    //利用两个点的坐标，求出两点距离！
    private static double distanceMeters(LatLng origin, LatLng dest) {
        double lat1 = origin.latitude;
        double lng1 = origin.longitude;
        double lat2 = dest.latitude;
        double lng2 = dest.longitude;
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double radLng1 = toRadians(lng1);
        double radLng2 = toRadians(lng2);
        double radLatDiff = radLat1 - radLat2;
        double radLngDiff = radLng1 - radLng2;
        // Haversine formula on a sphere of radius earthR; s is the central angle in radians until
        // it is scaled.
        double s = 2.0 * Math.asin(Math.sqrt(Math.pow(Math.sin(radLatDiff / 2.0), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) *
                        Math.pow(Math.sin(radLngDiff / 2.0), 2)));
        s *= earthR;
        // Kilometres to metres: Math.round(s * 10000) gives tenths of a metre as a long, and
        // dividing by the int 10 truncates to whole metres, so 1.23456 km gives 12346, then
        // 1234.0.
        s = Math.round(s * 10000) / 10;
        return s;
    }

    /**
     * In kilometres, which is why distanceMeters scales by 10000 and then divides by 10 to get
     * metres.
     */
    private static double earthR = 6378.137; // 地球半径
    Handler handler;
}
