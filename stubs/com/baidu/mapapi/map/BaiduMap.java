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

    public interface OnMarkerClickListener
    {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final List<Overlay> added = new ArrayList<Overlay>();
    private OnMarkerClickListener markerClickListener;
    private boolean myLocationEnabled = false;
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
        for (Overlay overlay : added)
        {
            overlay.map = null;
        }
        added.clear();
    }

    public synchronized Overlay addOverlay(OverlayOptions options)
    {
        overlays.add(options);
        Overlay overlay = options.create();
        overlay.map = this;
        added.add(overlay);
        return overlay;
    }

    synchronized void removeOverlay(Overlay overlay)
    {
        int index = added.indexOf(overlay);
        if (index >= 0)
        {
            added.remove(index);
            overlays.remove(index);
        }
    }

    /** The markers on the map, in the order they were added. */
    public synchronized List<Marker> getMarkers()
    {
        List<Marker> markers = new ArrayList<Marker>();
        for (Overlay overlay : added)
        {
            if (overlay instanceof Marker)
            {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener)
    {
        markerClickListener = listener;
    }

    /** A tap on the marker: hands it to the click listener. */
    public boolean performMarkerClick(Marker marker)
    {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public void setMyLocationEnabled(boolean enabled)
    {
        myLocationEnabled = enabled;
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
