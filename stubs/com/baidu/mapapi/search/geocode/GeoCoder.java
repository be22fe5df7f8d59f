// Stand-in for the Baidu search SDK's GeoCoder: reverse geocoding through Android's Geocoder (the
// platform's address lookup for the point given); the answer comes later on the main thread.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder
{
    private static Geocoder platform;
    private OnGetGeoCoderResultListener listener;

    /** The platform geocoder the answers come from (one for the process). */
    public static synchronized Geocoder platform()
    {
        if (platform == null)
        {
            platform = new Geocoder(application());
        }
        return platform;
    }

    public static GeoCoder newInstance()
    {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener)
    {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option)
    {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        try
        {
            List<Address> found = platform().getFromLocation(option.location.latitude,
                    option.location.longitude, 1);
            if (found != null && !found.isEmpty())
            {
                result.getAddressDetail().province = found.get(0).getAdminArea();
                result.getAddressDetail().city = found.get(0).getLocality();
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        }
        catch (IOException e)
        {
            // no address service: the result stays "not found"
        }
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                if (listener != null)
                {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy()
    {
        listener = null;
    }

    private static Context application()
    {
        try
        {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
