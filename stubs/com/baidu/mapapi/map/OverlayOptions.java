// Stand-in for the Baidu map SDK's OverlayOptions (plain): what an overlay added to the map holds.
package com.baidu.mapapi.map;

public abstract class OverlayOptions
{
    /** The overlay the map adds for these options. */
    Overlay create()
    {
        return new Overlay();
    }
}
