/*
 * Shows the device position and nearby users on a Google map, plus a popup with one user's
 * details. onCreateView takes the map from the SupportMapFragment with id map, enables the
 * my-location layer and hands position changes to MyLocationChangeListener, which updates the
 * position fields and calls the activity's requestNearby. addMarkers draws a user list and records
 * each marker's user id in markerBundles. GoogleMarkerClickListener reads that map to call
 * showUserPopup, and GoogleMarkerDismissListener restores the icon when the popup closes.
 * Package-private fields are read and written by those helper classes.
 */
package com.bralatix.Play;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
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
import android.widget.Toast;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.bralatix.MyCars.GoogleMap.GeoCoordinateHelper;
import com.bralatix.util.HttpClient;
import com.meg7.widget.RectangleImageView;
import com.rocomo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description:Google Map view
 */
public final class NearbyGoogleMapFragment extends Fragment implements
        LocationListener, View.OnClickListener {

    GoogleMap googleMap;
    NearbySCVfriendActivity activity;
    /**
     * Boxed, and null until MyLocationChangeListener stores the first fix.
     */
    Double latitude;
    Double longitude;
    LatLng position;
    /**
     * Shared normal marker icon; onDestroy nulls it, and both addMarkers and
     * GoogleMarkerDismissListener recreate it when they find it null.
     */
    BitmapDescriptor icon;
    private f_2 imageLoader = f_2.a();
    private RectangleImageView headView;
    private View popupView;
    private TextView nameView;
    private TextView ageView, timeView;
    private TextView distanceView;
    private RelativeLayout detailLayout;
    private PopupWindow popupWindow;
    /**
     * Rebuilt only when the user being shown has a non-empty avatar; otherwise the value from an
     * earlier call is passed to imageLoader.a.
     */
    private d_2 avatarOptions;
    /**
     * Google markers get no extra data here, so this map links each marker id to a bundle holding
     * the userId. Entries are only ever added, and onDestroy drops the whole map.
     */
    HashMap<String, Bundle> markerBundles = new HashMap<String, Bundle>();
    private View rootView;
    /**
     * Visible from onCreateView until the first location change hides it; popups are shown through
     * its window.
     */
    RelativeLayout layout;
    /**
     * True until the first location change; MyLocationChangeListener clears the map and hides
     * layout only while it is true.
     */
    boolean firstLocate = true;

    public NearbyGoogleMapFragment() {
        new GeoCoordinateHelper(getActivity());
        new GoogleLocationHandler();
    }

    @Override
    public final android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_googlemap, null);
        icon = BitmapDescriptorFactory.fromResource(R.drawable.near_people);

        // The map is the fragment inside fragment_googlemap; the support library (19) adds a
        // fragment inflated from a layout to the activity's manager, so it is looked up there.
        googleMap = ((SupportMapFragment) getFragmentManager()
                .findFragmentById(R.id.map)).getMap();

        layout = (RelativeLayout) rootView.findViewById(R.id.ly);
        googleMap.setOnMarkerClickListener(new GoogleMarkerClickListener(this));
        googleMap.setMyLocationEnabled(true);
        // Setup continues whether or not location is enabled; the user only sees a toast.
        if (!GeoCoordinateHelper.isLocationEnabled(getActivity()))
            Toast.makeText(getActivity(), getString(R.string.pleaseopenlocation), 3000).show();

        layout.setVisibility(View.VISIBLE);
        MyLocationChangeListener listener = new MyLocationChangeListener(this);
        googleMap.setOnMyLocationChangeListener(listener);
        return rootView;
    }


    @Override
    public final void onClick(View v) {
        v.getId();
    }

    @Override
    public final void onDestroy() {
        // The my-location layer is switched off before super.onDestroy. Afterwards icon and
        // markerBundles are released, and only icon is rebuilt on demand, by resetIcon or
        // addMarkers.
        googleMap.setMyLocationEnabled(false);
        super.onDestroy();
        icon = null;
        markerBundles = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The my-location layer is on only between onResume and onPause, so no position changes
        // are handled while the fragment is paused. onPause and onStop also pass the activity to
        // HttpClient.cancelRequests.
        googleMap.setMyLocationEnabled(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        googleMap.setMyLocationEnabled(false);
        HttpClient.cancelRequests(getActivity());
    }

    @Override
    public final void onStop() {
        googleMap.setMyLocationEnabled(false);
        super.onStop();
        HttpClient.cancelRequests(getActivity());
    }

    public final void resetIcon() {
        icon = BitmapDescriptorFactory.fromResource(R.drawable.near_people);
    }

    @Override
    public final void onLocationChanged(Location location) {

    }

    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public final void onProviderEnabled(String s) {

    }

    @Override
    public final void onProviderDisabled(String s) {

    }

    /**
     * Adds one marker per user at the position given in the user data, without any coordinate
     * conversion, and does not remove existing markers. The whole loop sits inside one try, so an
     * exception for one user, or a null list, ends the loop without a log entry, and any later
     * users get no marker.
     */
    public final void addMarkers(ArrayList<UserInfo> users) {
        try {
            for (UserInfo info : users) {
                LatLng latlng_icona = new LatLng(info.getLatitude(), info.getLongitude());
                // icon is null after onDestroy; recreating it here gives new markers the
                // near_people descriptor.
                if (icon == null)
                	icon = BitmapDescriptorFactory.fromResource(R.drawable.near_people);
                MarkerOptions markerOptions = new MarkerOptions().position(latlng_icona).icon(icon);
                Marker marker = googleMap.addMarker(markerOptions);
                Bundle bundle = new Bundle();
                bundle.putString("userId", info.getUserId());
                markerBundles.put(marker.getId(), bundle);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.activity = (NearbySCVfriendActivity) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implementOnArticleSelectedListener");
        }
    }

    /**
     * Looks through the activity's user list for the first entry whose id equals userId
     * (TextUtils.equals, so two nulls match). It fills the reused popup with that user's details
     * and shows it at the bottom of the window. With no match nothing is shown. The dismiss and
     * album listeners are created anew on each showing so they hold this marker and this user.
     */
    public final void showUserPopup(String userId, Marker marker) {
        // Raw list; each element is cast to UserInfo, so an element of any other type throws
        // ClassCastException out of this method.
        ArrayList userList = activity.getUsers();
        for (Object aUserList1 : userList) {
            UserInfo info = (UserInfo) aUserList1;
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
                    // Visibility is reset before parsing, so a view hidden for an earlier user
                    // with a bad distance reappears, and the catch hides it again on failure. For
                    // example, "2500" is over 1000 and shows as "2.50" with the km string, while
                    // "999.9" shows as 999 with the m string.
                    distanceView.setVisibility(View.VISIBLE);
                    double d = Double.parseDouble(distance);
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
                // outside touch or Back, which runs GoogleMarkerDismissListener and restores the
                // marker icon.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setOnDismissListener(new GoogleMarkerDismissListener(this, marker));
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                getActivity().getSystemService(Activity.WINDOW_SERVICE);
                popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);

                detailLayout.setOnClickListener(new GoogleAlbumClickListener(this, clickUserId, userName, avater));

                break;
            }
        }
    }
}
