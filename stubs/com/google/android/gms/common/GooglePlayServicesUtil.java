// Stand-in for Google Play services' GooglePlayServicesUtil (plain): the map stand-ins need no
// Play services, so they count as available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil
{
    public static int isGooglePlayServicesAvailable(Context context)
    {
        return ConnectionResult.SUCCESS;
    }

    public static boolean isUserRecoverableError(int errorCode)
    {
        return false;
    }

    /** No error dialog: there is nothing to install. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode)
    {
        return null;
    }
}
