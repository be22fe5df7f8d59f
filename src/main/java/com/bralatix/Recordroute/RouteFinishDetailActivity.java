/*
 * Lets the signed-in user edit a recorded route and then save it, publish it, or upload pictures
 * and a cover for it. onCreate loads the route from a per-user local store using the id in the
 * intent extras, draws its GPS track on a Baidu map, and queues a request for the online route
 * details. The save and publish taps both send the edited fields through saveRoute, which differs
 * only in the status passed to the response listener. Pictures pass through the static
 * SelectedPictures selection, and uploadNextPic sends one picture per call, indexed by how many
 * are already in picList. A cover picked through onActivityResult is kept in selectedCoverPath and
 * uploaded on the following onResume.
 */
package com.bralatix.Recordroute;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.f_2;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.MyView.UserHeadRelativelayout;
import com.bralatix.Share.pictureSelect.AlbumPicActivity;
import com.bralatix.Share.pictureSelect.SelectedPictures;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.javaBean.recordroute.ChangeStateRequest;
import com.bralatix.javaBean.recordroute.DeletePicRequest;
import com.bralatix.javaBean.recordroute.EditRouteRequest;
import com.bralatix.javaBean.recordroute.GetRouteInfoRequest;
import com.bralatix.javaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.javaBean.recordroute.LocationEntity;
import com.bralatix.javaBean.recordroute.PicData;
import com.bralatix.javaBean.recordroute.RoutesInfo;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.NoScrollListView;
import com.rocomo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路线详情编辑页面（保存、发布路线及上传图片）
 */
public class RouteFinishDetailActivity extends BaseActivity implements
        View.OnClickListener {

    private LinearLayout backButton; // 返回按钮
    private MapView mapView; // 地图
    private BaiduMap baiduMap; // 百度地图

    ScrollView scrollView; // 滚动视图
    private RelativeLayout coverLayout; // 封面布局
    RelativeLayout editCoverLayout; // 编辑封面布局
    ImageView coverImage; // 封面图片
    private UserHeadRelativelayout userHeadLayout; // 用户头像布局
    RatingBar ratingBarScreen; // 评分条(风景)
    RatingBar difRatingBar; // 评分条（难度）
    private EditText routeLengthEdit;
    EditText enduranceEdit; // 续航编辑框
    EditText startAddressEdit; // 起点地址编辑框
    EditText endAddressEdit; // 终点地址编辑框
    EditText startBusEdit; // 起点交通编辑框
    EditText endBusEdit; // 终点交通编辑框
    EditText introductionEdit; // 路线介绍编辑框
    EditText routeNameEdit; // 路线名称编辑框
    private TextView usernameView; // 用户名
    RelativeLayout progressLayout;  // 加载布局
    private TextView saveView; // 保存视图
    private TextView dateView; // 日期视图
    NoScrollListView picListView; // 图片集列表
    PicGridAdapter picAdapter; // 自定义的图片视图适配器

    /**
     * Prints at most two decimals and drops trailing zeros, so 15.32 prints as "15.32" and 8.0
     * prints as "8".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("#.##"); // 距离:小数位数按需
    /**
     * Pictures already attached to the route, in order. Their count is used as the index of the
     * next selected path to upload.
     */
    ArrayList<PicData> picList = new ArrayList<>();
    f_2 imageLoader = f_2.a();
    RoutesInfo routesInfo; // 路线详情(获取在线的数据)
    RelativeLayout addPicLayout; // 添加图片布局

    /**
     * Track bounding box, filled by drawRouteOverlays and read by zoomToBounds. Each value stays
     * 0.0 until a route with at least two points has been drawn.
     */
    private double maxLatitude = 0.0; // 用户活动轨迹的最大纬度
    private double minLatitude = 0.0;
    private double maxLongitude = 0.0; // 用户活动轨迹的最大经度
    private double minLongitude = 0.0;

    /**
     * Receives message 2 from onRestart.
     */
    private Handler handler = new DetailMessageHandler(this);

    /**
     * Opened in onCreate with a name made of "route" plus the user id, so each user's routes are
     * kept apart.
     */
    RouteInfoStore routeDao; // 本地数据库访问
    RouteInfo routeInfo; // 路线信息
    /**
     * Set first thing in onDestroy. uploadNextPic checks it so it does not start a request or
     * touch views after teardown.
     */
    private boolean destroyed = false;

    /**
     * Set in onActivityResult and consumed by onResume, which resets it to "" after an upload
     * attempt so the same cover is not sent twice.
     */
    String selectedCoverPath; // 选择的原始封面路径
    String processedCoverPath; // 处理后的封面路径

    /* ---------- 将路线设为公开 ---------- */
    static void publishRoute(RouteFinishDetailActivity activity) {
        activity.progressLayout.setVisibility(View.VISIBLE); // 显示加载界面
        ChangeStateRequest request = new ChangeStateRequest();
        // Needs routeInfo, which is only loaded inside the extras branch of onCreate.
        request.setRouteId(activity.routeInfo.getRouteId());
        request.setPublicStatus(1);
        RequestManager.getInstance().add(new GsonRequest<>(activity, ApiUrls.ROUTE_CHANGE_STATE, request, ResponseBean.class,
                new RequestSuccessListener(activity), new RequestErrorListener(activity)));
    }

    /* ---------- 删除路线图片 ---------- */
    static void deletePicture(RouteFinishDetailActivity activity, String pictureId) {
        activity.progressLayout.setVisibility(View.VISIBLE); // 显示加载界面
        DeletePicRequest request = new DeletePicRequest();
        request.setRoutePictureId(pictureId);
        // The picture id also goes to the success listener so it can tell which picture the
        // response refers to.
        RequestManager.getInstance().add(new GsonRequest<>(activity, ApiUrls.ROUTE_DELETE_PICTURE, request, ResponseBean.class,
                new PictureDeleteResponseListener(activity, pictureId), new PictureDeleteErrorListener(activity)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routes_detail_edit);

        Bundle oBundle = getIntent().getExtras();
        // All view lookup, listener wiring, map drawing and loading happen only when the extras
        // contain this key. Otherwise the bare layout is shown and every field stays null.
        if (oBundle != null && oBundle.containsKey("")) {
            Long iRouteId = oBundle.getLong("");
            routeDao = new RouteInfoStore(this, "route" + AppConfig.userData.getUserId()); // 创建本地数据访问对象
            // Every later request and draw reads the route id, GPS data and length from this
            // object.
            routeInfo = routeDao.loadRoute(iRouteId); // 加载本地对应路线id的数据

            backButton = (LinearLayout) findViewById(R.id.toback);
            coverImage = (ImageView) findViewById(R.id.im);
            editCoverLayout = (RelativeLayout) findViewById(R.id.editcover);
            scrollView = (ScrollView) findViewById(R.id.scrollView1);
            addPicLayout = (RelativeLayout) findViewById(R.id.addPic);
            ratingBarScreen = (RatingBar) findViewById(R.id.screen_ratingbar);
            difRatingBar = (RatingBar) findViewById(R.id.dif_ratingbar);
            routeLengthEdit = (EditText) findViewById(R.id.route_length);
            enduranceEdit = (EditText) findViewById(R.id.endurance);
            startAddressEdit = (EditText) findViewById(R.id.start);
            endAddressEdit = (EditText) findViewById(R.id.end);
            startBusEdit = (EditText) findViewById(R.id.start_bus);
            endBusEdit = (EditText) findViewById(R.id.end_bus);
            introductionEdit = (EditText) findViewById(R.id.introduction);
            routeNameEdit = (EditText) findViewById(R.id.routename);
            usernameView = (TextView) findViewById(R.id.username);
            saveView = (TextView) findViewById(R.id.save);
            dateView = (TextView) findViewById(R.id.date);
            mapView = (MapView) findViewById(R.id.bmapView);
            findViewById(R.id.like);
            coverLayout = (RelativeLayout) findViewById(R.id.cover);
            progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
            userHeadLayout = (UserHeadRelativelayout) findViewById(R.id.userHeadLayout);
            picListView = (NoScrollListView) findViewById(R.id.piclist);
            dateView.setOnClickListener(this); // 设置点击监听

            baiduMap = mapView.getMap();
            new CoordinateHelper();
            mapView.showZoomControls(false); // 关闭控件（+ - 比例尺等）显示

            coverLayout = (RelativeLayout) findViewById(R.id.cover);
            userHeadLayout = (UserHeadRelativelayout) findViewById(R.id.userHeadLayout);
            picListView = (NoScrollListView) findViewById(R.id.piclist);
            picAdapter = new PicGridAdapter(RouteFinishDetailActivity.this, picList);

            backButton.setOnClickListener(this);
            dateView.setOnClickListener(this);
            saveView.setOnClickListener(this);
            addPicLayout.setOnClickListener(this);
            // Cover taps go to their own listener instead of onClick.
            coverLayout.setOnClickListener(new AddPictureClickListener(RouteFinishDetailActivity.this)); // 封面设置点击监听
            mapView.setOnTouchListener(new ParentTouchListener(this));
            // The length comes from the recorded track, so the user cannot edit it.
            routeLengthEdit.setEnabled(false); // 长度编辑框初始化

            // Makes both bars interactive so the user can set scenery and difficulty. saveRoute
            // truncates the chosen values to whole numbers.
            ratingBarScreen.setIsIndicator(false);
            difRatingBar.setIsIndicator(false);

            usernameView.setText(AppConfig.userData.getUserName() + ""); // 设置用户名
            // The stored length is divided by 1000 before it is formatted, so 15320 is shown as
            // "15.32" and 8000 as "8".
            routeLengthEdit.setText(distanceFormat.format(routeInfo.getRouteLength().doubleValue() / 1000) + "");

            /* ---------- 设置用户图片 ---------- */
            com.b.a.b.a.f imagesize = new com.b.a.b.a.f(100, 100);
            com.b.a.b.e.c imageAware = new com.b.a.b.e.c(imagesize, com.b.a.b.a.i.b);
            ImageView imageview = userHeadLayout.headImage;

            /* ---------- 绘制地点 ---------- */
            drawSavedRoute();

            /* 获取头像 */
            f_2.a().a(AppConfig.userData.getAvatar(), imageAware,
                    null, new ThumbnailLoadListener(this, imageview));

            /* ---------- 获取数据（同列表页） ---------- */
            progressLayout.setVisibility(View.VISIBLE); // 显示加载界面
            // The overlay shown just above is not hidden anywhere in this method. Its state is
            // left to whatever runs after the request.
            GetRouteInfoRequest routeInfoRequest = new GetRouteInfoRequest(); // 路线信息请求体
            routeInfoRequest.setRouteId(routeInfo.getRouteId()); // 设置请求体参数
            GsonRequest<GetRouteInfoResponse> gsonRequest = new GsonRequest<>(this, ApiUrls.GET_ROUTE_INFO, // 创建请求体
                    routeInfoRequest, GetRouteInfoResponse.class,
                    new RouteInfoResponseListener2(this),
                    new EmptyErrorListener());
            RequestManager.getInstance().add(gsonRequest); // 将其加入队列
        }
    }

    /* ---------- 按钮点击事件 ---------- */
    @Override
    public void onClick(View view) {
        if (view == backButton) { // 返回按钮
            finish();
        } else if (view == dateView) { // 发布按钮
            saveRoute(1);
        } else if (view == saveView) { // 保存按钮
            saveRoute(0);
        } else if (view == addPicLayout) { // 添加图片布局
            openAlbum();
        }
    }

    /* ---------- 打开相册选择图片 ---------- */
    public final void openAlbum() {
        // Started with startActivity rather than for a result. Picked pictures come back through
        // the static SelectedPictures, not through onActivityResult.
        Intent intent = new Intent(this, AlbumPicActivity.class);
        this.startActivity(intent);
    }

    /* ---------- 从相册中初始化图片集 ---------- */
    public final void syncSelectedPics() {
        // Rebuilds the shared selection so it begins with the server pictures in picList order.
        // After this, paths at index i matches picList at index i and loadedCount equals
        // picList.size(), so uploadNextPic picks up the first newly added path.
        SelectedPictures.clear(); // 清除已选择表
        SelectedPictures.loadedCount = 0;
        for (PicData picData : picList) {
            SelectedPictures.paths.add(picData.getUrl()); // 将图片加入已选择列表中
            SelectedPictures.loadedCount++; // 设置选择数目
        }
    }

    /* ---------- 上传下一张已选择的图片 ---------- */
    public final void uploadNextPic() {
        Boolean bUploading = false;
        // Example: with 3 pictures in picList and 5 selected paths, index 3 is uploaded, which is
        // the first path added after syncing.
        Integer iIndex = picList.size();
        if (picList.size() < SelectedPictures.paths.size()) {
            iIndex = picList.size();
            if (iIndex < SelectedPictures.paths.size()) {
                // Compression runs before the destroyed check, so a compressed copy is written
                // even if the upload is then skipped.
                String sPath = compressImage(SelectedPictures.paths.get(iIndex)); // 处理图片（缩放压缩）
                if (!destroyed) {
                    progressLayout.setVisibility(View.VISIBLE); // 设置加载界面显示
                    try {
                        File file = new File(sPath);
                        RequestParams params = new RequestParams();
                        file.getAbsolutePath();
                        JSONObject detail = new JSONObject();
                        try {
                            detail.put("routeId", routeInfo.getRouteId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The multipart body holds a JSON "data" field with the route id, the
                        // compressed file under "picture", and the encrypted concatenation of the
                        // user token and device id under "token".
                        params.put("data", detail.toString());
                        params.put("picture", file);
                        String string = AppConfig.userToken + ""
                                + new DeviceInfo().getDeviceId();

                        params.put("token", CryptoUtil.encrypt(string));

                        com.a.a.a.a client = new com.a.a.a.a();

                        client.a(5 * 60 * 1000);

                        client.a(ApiUrls.ROUTE_UPLOAD_PICTURE, params,
                                new UploadResponseHandler(
                                        RouteFinishDetailActivity.this, sPath));
                    } catch (Exception e) {
                        // Any exception while building or sending the request hides the overlay
                        // and shows the upload-failure toast.
                        progressLayout.setVisibility(View.GONE); // 设置加载界面隐藏
                        Toast.makeText( // 上传图片失败的提示
                                RouteFinishDetailActivity.this,
                                getResources().getString(
                                        R.string.src_picuploadfail),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                // Set whenever a pending path exists, even if the upload threw or was skipped. The
                // overlay is then left as it is.
                bUploading = true;
            }
        }
        // Only a call that finds no pending path (picList as large as the selection) hides the
        // overlay here.
        if (bUploading == false) {
            progressLayout.setVisibility(View.GONE); // 设置加载界面隐藏
        }
    }

    /* ---------- 将当前界面（编辑框）中的路线提交到服务器 ---------- */
    private void saveRoute(int status) {
        progressLayout.setVisibility(View.VISIBLE); // 显示加载界面

        EditRouteRequest request = new EditRouteRequest(); // 请求类
        // The name is also given to the response listener together with the status.
        String sRouteName = routeNameEdit.getText().toString(); // 路线名称
        request.setRouteName(sRouteName); // 设置路线名称
        request.setStartAddress(startAddressEdit.getText().toString()); // 设置起点地址
        request.setEndAddress(endAddressEdit.getText().toString()); // 设置终点地址
        request.setStartBusInfo(startBusEdit.getText().toString()); // 设置起点交通
        request.setEndBusInfo(endBusEdit.getText().toString()); // 设置终点交通
        request.setRequireMileage(enduranceEdit.getText().toString()); // 设置续航里程
        request.setDescription(introductionEdit.getText().toString()); // 设置路线描述
        // getRating returns a float that is truncated, so 3.5 stars is sent as 3.
        request.setBeautyCoefficient((int)ratingBarScreen.getRating()); // 设置风景评分
        request.setDifficutyCoefficient((int)difRatingBar.getRating()); // 设置难度评分
        // The route id tells the server which route to update. Every other field is taken as-is
        // from the views, empty strings included.
        request.setRouteId(routeInfo.getRouteId()); // 路线id -- 修改的哪条路线

        // 发布(status=1)或保存(status=0)交给响应监听处理
        GsonRequest<ResponseBean> editRouteRequest = new GsonRequest<ResponseBean>(this,
                ApiUrls.ROUTE_EDIT, request, ResponseBean.class,
                new RouteSaveResponseListener(this, sRouteName,status),
                new RouteSaveErrorListener(this));
        RequestManager.getInstance().add(editRouteRequest); // 请求队列

        return;
    }

    /* ---------- 开启地图覆盖物 ---------- */
    private void drawSavedRoute() { // 启动地图覆盖函数
        // With no GPS data nothing is drawn, the map is not zoomed, and the bounds stay 0.0.
        if (routeInfo.getRouteGps() == null) {
            return;
        }
        // Each decoded location becomes a LatLng in the same order, so the first point is the
        // start and the last point is the end.
        ArrayList<LocationEntity> arrayList = com.alipay.mobilesecuritysdk.device.DeviceInfoReporter
                .decodeLocations(routeInfo.getRouteGps()); // 将gps数据转化为链表
        ArrayList<LatLng> arrayList2 = new ArrayList<>(); // 百度地图坐标链表
        Iterator<LocationEntity> iterator = arrayList.iterator();
        while (iterator.hasNext()) { // 构建百度地图覆盖物链表
            LocationEntity locationEntity = iterator.next();
            arrayList2.add(new LatLng(locationEntity.getLatitude(), locationEntity
                    .getLongitude()));
        }
        drawRouteOverlays(arrayList2);
    }

    private void drawRouteOverlays(List<LatLng> mLocationPoints) {
        int i = 0;
        // Clearing first means a redraw replaces the old markers and line instead of adding to
        // them.
        baiduMap.clear(); // 先清空百度地图上的所有覆盖物
        BitmapDescriptor bitmap = null;
        MarkerOptions option = null;
        // A single point gets only the start marker. It gets no end marker, no line and no zoom,
        // because those need at least two points.
        if (mLocationPoints.size() > 0) {
            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_start_point); // 绘制开始的覆盖
            option = new MarkerOptions().position(mLocationPoints.get(0)).icon(bitmap);
            baiduMap.addOverlay(option);
        }
        if (mLocationPoints.size() >= 2) {
            bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_end_point);
            option = new MarkerOptions().position(mLocationPoints.get(mLocationPoints.size() - 1)).icon(bitmap); // 绘制结束的覆盖
            baiduMap.addOverlay(option);

            OverlayOptions polylineOpt = new PolylineOptions().points(mLocationPoints) // 绘制中线
                    .color(0xFFFA591E).width(8);
            baiduMap.addOverlay(polylineOpt);

            // 实现地图的自适应放缩 -- 根据绘制的边界点
            while (i < mLocationPoints.size()) {
                LatLng latLng = mLocationPoints.get(i);
                if (i == 0) {
                    maxLatitude = mLocationPoints.get(i).latitude; // 纬度
                    minLatitude = mLocationPoints.get(i).latitude;
                    maxLongitude = mLocationPoints.get(i).longitude; // 经度
                    minLongitude = mLocationPoints.get(i).longitude;
                } else {
                    maxLatitude = maxLatitude > latLng.latitude ? maxLatitude : latLng.latitude;
                    minLatitude = minLatitude < latLng.latitude ? minLatitude : latLng.latitude;
                    maxLongitude = maxLongitude > latLng.longitude ? maxLongitude : latLng.longitude;
                    minLongitude = minLongitude < latLng.longitude ? minLongitude : latLng.longitude;
                }
                ++i;
            }
            zoomToBounds();
            // DetailMapLoadedListener is registered with this activity and runs once the map has
            // finished loading.
            baiduMap.setOnMapLoadedCallback(new DetailMapLoadedListener(this));
            return;
        }
    }

    /**
     * Widens the latitude span by 1.6 around its centre and keeps the longitude span as it is.
     * Example: latitudes 30.0 to 30.2 have centre 30.1 and half-span 0.1, which becomes 0.16,
     * giving 29.94 to 30.26.
     */
    public final void zoomToBounds() { // 根据边界点进行地图缩放（纬度方向扩展1.6倍）
        // If every point shares one latitude or one longitude, the box has no height or width, and
        // the map keeps its current status.
        if (this.maxLatitude != this.minLatitude && this.minLongitude != this.maxLongitude) {
            double d1 = (this.maxLatitude + this.minLatitude) / 2.0;
            double maxLat = (this.maxLatitude - d1) * 1.6 + d1;
            double minLat = d1 - (d1 - this.minLatitude) * 1.6;
            // Clamped so the widened box never goes past the poles.
            if (maxLat > 90.0) {
                maxLat = 90.0;
            }
            if (minLat < -90.0) {
                minLat = -90.0;
            }
            MapStatusUpdate mapStatusUpdate4 = MapStatusUpdateFactory
                    .newLatLngBounds(
                            new LatLngBounds.Builder()
                                    .include(new LatLng(maxLat, this.maxLongitude))
                                    .include(new LatLng(minLat, this.minLongitude))
                                    .build());
            this.baiduMap.setMapStatus(mapStatusUpdate4);
        }
    }

    /**
     * 相册返回结果
     */
    @Override
    protected void onActivityResult(int iRequestCode, int iResultCode, Intent oData) {
        super.onActivityResult(iRequestCode, iResultCode, oData);
        // A result code of 0 (RESULT_CANCELED) is ignored.
        if (iResultCode == 0) {

        } else {
            if (iRequestCode == 1) {
                if (iResultCode == RESULT_OK) {
                    if (oData != null) {
                        Uri selectedImage = oData.getData();
                        String[] filePath = {MediaStore.Images.Media.DATA};
                        String uriString = filePath[0];
                        uriString += "";
                        // Queries every column of the chosen image so the file-path column can be
                        // looked up by name.
                        Cursor oCursor = getContentResolver().query(selectedImage, null, // 选择参数（null为获取全部信息）
                                null, null, // 选择项的参数和排序（null为默认升序）
                                null);
                        // A null cursor returns early and leaves selectedCoverPath unchanged.
                        if (oCursor == null) {
                            return;
                        }
                        int columnIndex = oCursor.getColumnIndex(filePath[0]);
                        // Gives null when the cursor is empty or has no path column. onResume then
                        // skips the upload, because TextUtils.isEmpty treats null as empty.
                        String sImagePath = oCursor.moveToFirst() && columnIndex >= 0 ? oCursor.getString(columnIndex) : null; // 只为了获取路经信息
                        oCursor.close();
                        // Only stored here. The upload runs in onResume, which follows the return
                        // from the picker.
                        selectedCoverPath = sImagePath;
                    }
                }
            }
        }
    }

    /**
     * 上传封面图片
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(selectedCoverPath)) {
            if (selectedCoverPath != null) {
                if (!selectedCoverPath.equals("")) {
                    // A path that does not exist on disk is not reset, so it is checked again on
                    // every resume.
                    if (fileExists(selectedCoverPath)) {
                        processedCoverPath = compressImage(selectedCoverPath);
                        String sPath = processedCoverPath;
                        progressLayout.setVisibility(View.VISIBLE); // 设置加载界面显示
                        try {
                            File file = new File(sPath);
                            RequestParams params = new RequestParams();
                            file.getAbsolutePath();
                            JSONObject detail = new JSONObject();
                            try {
                                detail.put("routeId", routeInfo.getRouteId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            params.put("data", detail.toString());
                            // Cover uploads send the file under "cover", while uploadNextPic uses
                            // "picture". The data and token fields are built the same way.
                            params.put("cover", file);
                            String string = AppConfig.userToken + ""
                                    + new DeviceInfo().getDeviceId();

                            params.put("token", CryptoUtil.encrypt(string));

                            com.a.a.a.a client = new com.a.a.a.a();

                            client.a(5 * 60 * 1000);

                            client.a(ApiUrls.ROUTE_UPLOAD_COVER, params,
                                    new PicUploadHandler(
                                            RouteFinishDetailActivity.this));
                        } catch (Exception e) {
                            progressLayout.setVisibility(View.GONE); // 设置加载界面隐藏
                            Toast.makeText( // 上传图片失败的提示
                                    RouteFinishDetailActivity.this,
                                    getResources().getString(
                                            R.string.src_picuploadfail),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Reset after the attempt whether it succeeded or threw, so the cover is
                        // uploaded at most once per pick.
                        selectedCoverPath = "";
                    }
                }
            }
        }
    }

    /**
     * 按屏幕尺寸缩放、按需旋转并压缩图片
     */
    private String compressImage(String filePath) {
        SimpleDateFormat formatter = new SimpleDateFormat("", Locale.US);
        // The output file goes into the appfiles folder on external storage, and its name comes
        // from the formatter's output for the current time.
        String sTargetImg = Environment.getExternalStorageDirectory() + "/appfiles/" + formatter.format(new Date()) + ".jpg";
        String sTargetFolder = Environment.getExternalStorageDirectory() + "/appfiles/";
        // The orientation value is read from the source file before any decoding, and a nonzero
        // value leads to the extra step at 524.
        int degree = com.handmark.pulltorefresh.library.d.j(filePath);
        File folder = new File(sTargetFolder);
        if (!folder.exists()) {
            folder.mkdir();
        }
        File file = new File(sTargetImg);
        FileOutputStream out;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The screen's pixel size is passed along with the size value when decoding, so the
            // image is scaled relative to the display.
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            int size = com.handmark.pulltorefresh.library.d.g(filePath);
            Bitmap bitmap = com.handmark.pulltorefresh.library.d.a(filePath, size, width, height);
            if (degree != 0) {
                bitmap = com.handmark.pulltorefresh.library.d.a(degree, bitmap);
            }
            out = new FileOutputStream(file); // 输出文件流
            // Written as JPEG at quality 70.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)) { // 设置图像压缩格式，质量以及输出流
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sTargetImg;
    }

    /**
     * 判断文件是否存在
     */
    private static boolean fileExists(String sUrl) {
        // Any exception while checking is treated as "does not exist".
        try {
            File file = new File(sUrl);
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Clears the static selection so it does not carry over to the next screen that uses
        // SelectedPictures.
        SelectedPictures.clear();
        // The Baidu map view must be destroyed along with the activity to free its resources.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() { // 重新开启时通知处理器
        // Message 2 is sent on every restart, for example when coming back from the album picker.
        handler.sendEmptyMessage(2);
        super.onRestart();
    }
}
