// Stand-in for the Baidu map SDK's BaiduMap (plain): keeps the overlays and the map status set on it
// and hands them back; the projection is a plain degrees-per-pixel grid around the map centre.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap
{
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback
    {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback
    {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private int mapType = MAP_TYPE_NORMAL;
    LatLng target = new LatLng(0, 0);
    float zoom = 12;
    private MyLocationData myLocation;

    BaiduMap(MapView view)
    {
        this.view = view;
    }

    public void setMapType(int mapType)
    {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings()
    {
        return uiSettings;
    }

    public void clear()
    {
        overlays.clear();
    }

    public void addOverlay(OverlayOptions options)
    {
        overlays.add(options);
    }

    /** The overlays added since the last clear(), in order. */
    public List<OverlayOptions> getOverlays()
    {
        return new ArrayList<OverlayOptions>(overlays);
    }

    public void setMapStatus(MapStatusUpdate update)
    {
        update.applyTo(this);
    }

    public void animateMapStatus(MapStatusUpdate update)
    {
        update.applyTo(this);
    }

    public Projection getProjection()
    {
        return new Projection(this, view.getWidth(), view.getHeight());
    }

    /** Draws the map view into a bitmap and hands it to the callback at once. */
    public void snapshot(SnapshotReadyCallback callback)
    {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        callback.onSnapshotReady(bitmap);
    }

    public void setMyLocationEnabled(boolean enabled)
    {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration)
    {
    }

    /** Keeps the rider's position shown on the map. */
    public void setMyLocationData(MyLocationData data)
    {
        myLocation = data;
    }

    /** The plain map has nothing to load: the callback runs at once. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback)
    {
        callback.onMapLoaded();
    }
}
