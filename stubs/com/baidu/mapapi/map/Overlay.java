// Stand-in for the Baidu map SDK's Overlay (plain): one thing drawn on the map, removable, with extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay
{
    BaiduMap map;
    private Bundle extraInfo;

    public void remove()
    {
        if (map != null)
        {
            map.removeOverlay(this);
            map = null;
        }
    }

    public void setExtraInfo(Bundle extraInfo)
    {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo()
    {
        return extraInfo;
    }
}
