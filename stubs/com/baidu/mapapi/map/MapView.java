// Stand-in for the Baidu map SDK's MapView (plain): a blank View holding one BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View
{
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context)
    {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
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
