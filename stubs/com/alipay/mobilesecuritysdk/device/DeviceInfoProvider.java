// Stand-in for the Alipay security SDK's collector of device facts (AH* hardware, AS* system), read from Android's APIs.
package com.alipay.mobilesecuritysdk.device;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class DeviceInfoProvider
{
    private static long totalMemory;

    /** Reads the facts that come from files: total memory from /proc/meminfo (0 when unreadable). */
    public static synchronized void initialize()
    {
        totalMemory = 0;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("MemTotal:")) {
                        // "MemTotal:  16318724 kB"
                        totalMemory = Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024L;
                        break;
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException | NumberFormatException e) {
            totalMemory = 0;
        }
    }

    /** IMEI, when the app may read it. */
    public static String getAh1(Context context)
    {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /** IMSI, when the app may read it. */
    public static String getAh2(Context context)
    {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    /** Android ID. */
    public static String getAh3(Context context)
    {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAh4()
    {
        return Build.MODEL;
    }

    public static String getAh5()
    {
        return Build.MANUFACTURER;
    }

    public static String getAh6()
    {
        return Build.HARDWARE;
    }

    /** Total memory in bytes, as read by initialize(). */
    public static long getAh7()
    {
        return totalMemory;
    }

    /** Size of the internal data partition in bytes. */
    public static long getAh8()
    {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getTotalBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Screen size in pixels, "width*height". */
    public static String getAh9(Context context)
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** Supported CPU ABIs. */
    public static String getAh10()
    {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    public static String getAs1()
    {
        return Build.VERSION.RELEASE;
    }

    public static String getAs2()
    {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /** Kernel version. */
    public static String getAs3()
    {
        return System.getProperty("os.version");
    }

    /** Build id shown to the user. */
    public static String getAs4()
    {
        return Build.DISPLAY;
    }

    public static String getAppId(Context context)
    {
        return context.getPackageName();
    }
}
