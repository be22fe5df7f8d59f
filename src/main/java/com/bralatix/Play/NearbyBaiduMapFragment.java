/*
 * Shows the device position and nearby users on a Baidu map, plus a popup with one user's details.
 * onCreateView starts the shared location client and registers BaiduLocationHandler as the
 * application's location handler. A delivered fix sets latitude and longitude, requests nearby
 * users and calls showLocationMarker, which stops the client. showNearbyUsers redraws the own
 * marker and hands a user list to MarkerLoadThread, and a marker tap reaches showUserPopup through
 * BaiduMarkerClickListener. Package-private fields are read and written by those helper classes.
 */
package com.bralatix.Play;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.util.MyApplication;
import com.meg7.widget.RectangleImageView;
import com.rocomo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class NearbyBaiduMapFragment extends Fragment {

    /**
     * Set in onCreateView and used by showLocationMarker, showNearbyUsers and MarkerLoadThread, so
     * none of them may run before the view exists.
     */
    BaiduMap baiduMap;
    NearbySCVfriendActivity activity;
    private MapView mapView;
    /**
     * Normal user-marker icon; MarkerLoadThread adds no further markers once onDestroy sets it to
     * null.
     */
    BitmapDescriptor icon;
    private LocationClient locationClient;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coordType = "bd09ll";
    private Marker marker;
    private OverlayOptions markerOptions;
    private LatLng position;
    /**
     * Boxed, and null until BaiduLocationHandler stores the first fix; showLocationMarker unboxes
     * both, so it must not run before that.
     */
    Double latitude;
    Double longitude;
    private f_2 imageLoader = f_2.a();
    private RectangleImageView headView;
    private View popupView;
    private TextView nameView;
    private TextView ageView, timeView;
    private TextView distanceView;
    private RelativeLayout detailLayout;
    private PopupWindow popupWindow;
    /**
     * Rebuilt only when the user being shown has a non-empty avatar; otherwise the value left by
     * an earlier call is passed to imageLoader.a.
     */
    private d_2 avatarOptions;

    private android.view.View rootView;

    private RelativeLayout layout;

    CoordinateHelper converter = new CoordinateHelper();
    /**
     * Published through MyApplication.locationHandler in onCreateView, which is how location fixes
     * reach this fragment.
     */
    private Handler handler = new BaiduLocationHandler(this);

    public NearbyBaiduMapFragment() {
        getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_baidumap, null);
        // The location client belongs to MyApplication; this fragment sets its options, starts it
        // here, and stops it in showLocationMarker and onDestroy.
        locationClient = ((MyApplication) getActivity().getApplication()).locationClient;
        ((MyApplication) getActivity().getApplication()).locationHandler = handler;
        icon = BitmapDescriptorFactory.fromResource(R.drawable.near_people);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(locationMode);
        option.setCoorType(coordType);
        option.setScanSpan(100);
        option.setIsNeedAddress(false);
        locationClient.setLocOption(option);
        locationClient.start();

        mapView = (MapView) rootView.findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        layout = (RelativeLayout) rootView.findViewById(R.id.ly);
        mapView.showZoomControls(false);

        baiduMap.setOnMarkerClickListener(new BaiduMarkerClickListener(this));
        return rootView;
    }

    /**
     * Redraws the map so it holds only the own-position marker at latitude and longitude, and
     * centres the map there. clear() removes every overlay, user markers included, so user markers
     * have to be added after this call. The location client is stopped at the end, so fixes stop
     * until it is started again.
     */
    final void showLocationMarker() {
        layout.setVisibility(View.GONE);
        position = new LatLng(latitude, longitude);
        LatLng p = position;
        baiduMap.clear();
        BitmapDescriptor bit = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_marka);
        markerOptions = new MarkerOptions().position(p).icon(bit);
        // The marker field still refers to the previous own-position marker, which is removed
        // before the new one takes its place.
        if (marker != null)
            marker.remove();
        marker = (Marker) (baiduMap.addOverlay(markerOptions));
        Point centerPoint = new Point();
        centerPoint.x = getResources().getDisplayMetrics().widthPixels / 2;
        centerPoint.y = getResources().getDisplayMetrics().heightPixels / 2;
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(p));
        locationClient.stop();
    }

    @Override
    public final void onDestroy() {
        locationClient.stop();
        // Clears the application's handler slot only while it still holds this fragment's handler,
        // so a handler registered later by another instance stays in place.
        if (((MyApplication) getActivity().getApplication()).locationHandler == handler)
            ((MyApplication) getActivity().getApplication()).locationHandler = null;
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        // With icon null, a MarkerLoadThread still running skips all remaining users.
        icon = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The Baidu MapView needs the fragment's resume and pause forwarded to it.
        mapView.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must be a NearbySCVfriendActivity; any other activity fails here with a
            // ClassCastException that carries the host's toString.
            this.activity = (NearbySCVfriendActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implementOnArticleSelectedListener");
        }
    }

    /**
     * Requires a stored fix, since showLocationMarker unboxes latitude and longitude. A new
     * MarkerLoadThread is started on every call, and it adds the user markers after the own marker
     * is drawn.
     */
    public final void showNearbyUsers(ArrayList<UserInfo> users) {
        baiduMap.clear();
        showLocationMarker();
        new MarkerLoadThread(this, users).start();
    }

    /**
     * Finds the first user in the activity's list whose id equals userId (TextUtils.equals, so two
     * nulls match) and fills the popup with that user's name, age, last time, distance and avatar
     * before showing it at the bottom of the window. If no user matches, nothing is shown. The
     * popup views are inflated once and reused, while the dismiss and album listeners are replaced
     * on each showing so that they refer to this marker and this user.
     */
    public final void showUserPopup(String userId, Marker marker) {
        ArrayList<UserInfo> userList = activity.getUsers();
        for (UserInfo info : userList) {
            if (TextUtils.equals(info.getUserId(), userId)) {
                String avater = info.getAvatar();
                String userName = info.getUserName();
                String distance = info.getDistance();
                String clickUserId = info.getUserId();
                int age = info.getAge();
                String lastTime = info.getLastTime();

                if (popupWindow == null) {
                    LayoutInflater inflater = (LayoutInflater) getActivity()
                            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    popupView = inflater.inflate(R.layout.pop_near_people, null);
                    headView = (RectangleImageView) popupView.findViewById(R.id.head);
                    detailLayout = (RelativeLayout) popupView.findViewById(R.id.detail);
                    nameView = (TextView) popupView.findViewById(R.id.name);
                    ageView = (TextView) popupView.findViewById(R.id.age);
                    timeView = (TextView) popupView.findViewById(R.id.time);
                    distanceView = (TextView) popupView.findViewById(R.id.distance);
                    popupView.findViewById(R.id.sex);

                    popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                }

                try {
                    // Values over 1000 are divided by 1000 and shown with the km string: "1534.7"
                    // becomes "1.53" (the separator follows the default locale). Otherwise the
                    // value is truncated and shown with the m string: "850.9" becomes 850, and
                    // exactly "1000" stays unconverted. A null or non-numeric distance throws, and
                    // the catch hides the view.
                    double d = Double.parseDouble(distance);
                    distanceView.setVisibility(View.VISIBLE);
                    DecimalFormat fmt = new DecimalFormat("0.00");
                    if (d > 1000) {
                        String s = fmt.format(d / 1000);
                        distanceView.setText(s + getString(R.string.km));
                    } else {
                        distanceView.setText((int) d + getString(R.string.m));
                    }
                } catch (Exception e) {
                    distanceView.setVisibility(View.GONE);
                }
                nameView.setText(userName);
                ageView.setText(age + getString(R.string.age));
                timeView.setText(new TimeFormatter(getActivity()).formatTimeAgo(lastTime));

                if (avater != null && !avater.equals("")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    avatarOptions = new e_2()
                            .a(R.drawable.new_avatar)
                            .b(R.drawable.new_avatar)
                            .c(R.drawable.new_avatar)
                            .b()
                            .c()
                            .a(true)
                            .d(com.b.a.b.a.e.f)
                            .a(Bitmap.Config.RGB_565)
                            .a(options)
                            .a()
                            .a(new com.b.a.b.c.d())
                            .d();
                    try {
                        imageLoader.a(avater, headView, avatarOptions);
                    } catch (Exception e) {
                        imageLoader.a("drawable://2130838184", headView, avatarOptions);
                    }
                } else {
                    imageLoader.a("drawable://2130838184", headView, avatarOptions);
                }

                // Focusable, outside-touchable and given a background, the popup closes on an
                // outside touch or Back, which runs the dismiss listener set next and restores the
                // marker icon.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setOnDismissListener(new BaiduMarkerDismissListener(marker));
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                getActivity().getSystemService(Activity.WINDOW_SERVICE);
                popupWindow.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);

                detailLayout.setOnClickListener(new BaiduAlbumClickListener(this, clickUserId, userName, avater));

                break;
            }
        }
    }
}
