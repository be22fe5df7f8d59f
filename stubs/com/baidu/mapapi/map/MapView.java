// Stand-in for the Baidu map SDK's MapView (plain): a layout with one blank surface view, holding one BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout
{
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context)
    {
        super(context);
        addView(new View(context));
    }

    public MapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        addView(new View(context));
    }

    public final BaiduMap getMap()
    {
        return map;
    }

    public final void showZoomControls(boolean show)
    {
    }

    public final void onResume()
    {
    }

    public final void onPause()
    {
    }

    public final void onDestroy()
    {
        map.clear();
    }
}
