/*
 * Lists the signed-in user's locally stored routes and keeps them in step with a server. When
 * opened with an "Id" extra, it immediately opens that route's result screen. Otherwise, on Wi-Fi,
 * it fetches the server's route list if nothing is stored locally, or starts uploading local
 * routes that have no server id. Each pass uploads one route: geocodeNextRoute picks it, the
 * reverse-geocode callback fills in its place fields and posts ADD_ROUTE, and listeners built with
 * that route receive the reply. Once no route lacks an id, the server list is requested.
 */
package com.bralatix.Recordroute;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.gson.Gson;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.club.selectplace.PlaceData;
import com.bralatix.javaBean.recordroute.AddRouteRequest;
import com.bralatix.javaBean.recordroute.GetMyRouteListRequest;
import com.bralatix.javaBean.recordroute.GetMyRouteListResponse;
import com.bralatix.javaBean.recordroute.LocationEntity;
import com.bralatix.javaBean.recordroute.RouteIdResponse;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.rocomo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordListActivity extends BaseActivity implements OnGetGeoCoderResultListener,
		OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

	private TextView sendEmailView;
	RelativeLayout progressLayout;
	private ListView routeListView;
	private ImageButton backButton;
	private SimpleDateFormat dateFormat;
	private RecordRouteAdapter adapter;
	/**
	 * refreshList replaces this list wholesale, so the adapter has to be given the new list after
	 * each reload.
	 */
	ArrayList<RouteInfo> routes = new ArrayList<RouteInfo>();
	RouteInfoStore routeDao;
	private GeoCoder geoCoder = null;
	/**
	 * The route waiting for a reverse-geocode result. Only one lookup is started per pass because
	 * geocodeNextRoute stops at the first match.
	 */
	private RouteInfo currentRoute;
	/**
	 * Set in onDestroy so that a late call to geocodeNextRoute does no work with the destroyed
	 * geocoder.
	 */
	private boolean destroyed = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_route_list);
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Uses the same store name as RecordActivity, so both activities see the same saved
		// routes.
		this.routeDao = new RouteInfoStore(this, "route" + AppConfig.userData.getUserId());
		this.adapter = new RecordRouteAdapter(this, this.routes, this.handler);
		this.progressLayout = (RelativeLayout) this.findViewById(R.id.progressLayout);
		this.backButton = (ImageButton) this.findViewById(R.id.backBtn);
		this.findViewById(R.id.toback);
		this.sendEmailView = (TextView) this.findViewById(R.id.sendemail);
		new Gson();
		this.sendEmailView.setOnClickListener(new OpenRecordClickListener(this));
		this.routeListView = (ListView) this.findViewById(R.id.listV);
		this.geoCoder = GeoCoder.newInstance();
		this.geoCoder.setOnGetGeoCodeResultListener(this);
		this.backButton.setOnClickListener(new BackClickListener(this));
		// Loads the local routes before the branches below check whether any exist.
		this.refreshList();
		if (this.getIntent() != null && this.getIntent().hasExtra("Id")) {
			// The default of 1 is never used, because hasExtra was checked first.
			long routeId = this.getIntent().getLongExtra("Id", 1);
			Intent intent = new Intent(this, RecordResultActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("id", routeId);
			intent.putExtras(bundle);
			this.startActivity(intent);
		} else {
			ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Syncing starts only over a Wi-Fi connection; on other networks the list just shows
			// local routes.
			boolean isConnected = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
			if (isConnected) {
				if (routes == null || routes.size()==0) {
					this.requestRouteList();
				} else {
					this.geocodeNextRoute();
				}
			}
		}
	}

	/**
	 * Takes the first route whose routeId is null or blank, shows progress and reverse-geocodes
	 * the route's first recorded point, so its decoded GPS list must hold at least one location.
	 * If no such route exists, it requests the server list instead.
	 */
	public final void geocodeNextRoute() {
		if (destroyed) {
			return;
		}
		boolean hasTarget = false;
		for (RouteInfo routeInfo : this.routes) {
			if (routeInfo.getRouteId() == null || routeInfo.getRouteId().trim().equals("")) {
				this.progressLayout.setVisibility(View.VISIBLE);
				this.currentRoute = routeInfo;
				List<LocationEntity> locations = com.alipay.mobilesecuritysdk.device.DeviceInfoReporter.decodeLocations(routeInfo.getRouteGps());
				LatLng location = new LatLng(locations.get(0).getLatitude(),
						locations.get(0).getLongitude());
				this.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
				hasTarget = true;
				break;
			}
		}
		if (!hasTarget) {
			this.requestRouteList();
		}
	}

	private void requestRouteList() {
		this.progressLayout.setVisibility(View.VISIBLE);
		GetMyRouteListRequest request = new GetMyRouteListRequest();
		// Asks for up to 500 routes in a single page.
		request.setPageSize(500);
		GsonRequest<GetMyRouteListResponse> gsonRequest = new GsonRequest<GetMyRouteListResponse>(
				this, ApiUrls.GET_MY_ROUTE_LIST, request,
				GetMyRouteListResponse.class, new RouteListSyncListener(this), new RouteListSyncErrorListener(this));
		RequestManager.getInstance().add(gsonRequest);
	}

	/**
	 * Deletes the row from the store by its key, then drops the same object from the in-memory
	 * list and redraws the rows.
	 */
	public final void removeRoute(RouteInfo routeInfo) {
		this.routeDao.routeInfoDao.deleteByKey(routeInfo.getId());
		if (this.routes.size() != 0) {
			this.routes.remove(routeInfo);
		}
		this.adapter.notifyDataSetChanged();
	}

	final void refreshList() {
		// Points routes at a new list loaded from the store, which is why the adapter is handed it
		// again.
		this.routes = (ArrayList) this.routeDao.routeInfoDao.loadAll();
		this.adapter.setRoutes(this.routes);
		this.routeListView.setAdapter(this.adapter);
		this.adapter.notifyDataSetChanged();
	}

	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		// On failure the upload pass stops here and the route keeps an empty id, so a later pass
		// picks it again.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, this.getString(R.string.record_get_position_fail), Toast.LENGTH_LONG).show();
			this.progressLayout.setVisibility(View.GONE);
			return;
		}
		PlaceData placeData = com.handmark.pulltorefresh.library.d.a(this, result.getAddressDetail().province,
				result.getAddressDetail().city);
		// Country is fixed to 86. Province, city and address come from the PlaceData built from
		// the geocoded province and city.
		this.currentRoute.setCountry("86");
		this.currentRoute.setProvince(placeData.getProvince());
		this.currentRoute.setCity(placeData.getCity());
		this.currentRoute.setAddress(placeData.getAddress());
		RouteInfo route = this.currentRoute;
		this.progressLayout.setVisibility(View.VISIBLE);
		AddRouteRequest request = new AddRouteRequest();
		request.setRideTime(route.getRideTime());
		String routeLines = route.getRouteGps();
		request.setRouteGps(routeLines);
		request.setRouteLength(route.getRouteLength());
		request.setAverageSpeed(route.getAverageSpeed());
		Date recordTime = new Date();
		try {
			// Falls back to the current time if the stored string does not match yyyy-MM-dd HH:mm,
			// the pattern RecordActivity saves it in.
			recordTime = this.dateFormat.parse(route.getRecordTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Sent as whole seconds since the epoch, truncated: a parsed time of 61999 ms becomes
		// "61".
		request.setRecordTime(String.valueOf(recordTime.getTime() / 1000L));
		// Null or empty place fields are left out of the request rather than sent blank.
		if (route.getCountry() != null && !route.getCountry().equals("")) {
			request.setCountry(route.getCountry());
		}
		if (route.getProvince() != null && !route.getProvince().equals("")) {
			request.setProvince(route.getProvince());
		}
		if (route.getCity() != null && !route.getCity().equals("")) {
			request.setCity(route.getCity());
		}
		if (route.getAddress() != null && !route.getAddress().equals("")) {
			request.setAddress(route.getAddress());
		}
		// The route goes to the success listener so the returned id can be tied to the route it
		// belongs to.
		GsonRequest<RouteIdResponse> gsonRequest = new GsonRequest<RouteIdResponse>(
				this, ApiUrls.ADD_ROUTE, request, RouteIdResponse.class, new RouteIdSaveListener(this, route), new RouteIdSaveErrorListener(this));
		RequestManager.getInstance().add(gsonRequest);
	}

	public void onGetPoiResult(PoiResult result) {
	}

	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
	}

	public void onGetSuggestionResult(SuggestionResult res) {
	}

	protected void onDestroy() {
		// Set before the geocoder is destroyed, so geocodeNextRoute returns early from then on.
		this.destroyed = true;
		this.geoCoder.destroy();
		super.onDestroy();
	}

	/**
	 * Given to the adapter in onCreate, so the list rows can post messages for RecordListHandler.
	 */
	private Handler handler = new RecordListHandler(this);
}
