// Stand-in for the Baidu map SDK's UiSettings (plain): remembers the gesture switches.
package com.baidu.mapapi.map;

public final class UiSettings
{
    private boolean rotateGesturesEnabled = true;
    private boolean overlookingGesturesEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled)
    {
        rotateGesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled)
    {
        overlookingGesturesEnabled = enabled;
    }
}
