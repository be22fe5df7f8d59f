// Stand-in for Google Maps' CameraUpdateFactory (plain).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory
{
    public static CameraUpdate newCameraPosition(CameraPosition position)
    {
        return new CameraUpdate(position);
    }
}
