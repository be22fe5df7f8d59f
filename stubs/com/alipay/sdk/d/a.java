// Stand-in for the Alipay SDK's Base64 helper; hands on to android.util.Base64.
package com.alipay.sdk.d;

import android.util.Base64;

public final class a
{
    public static String a(byte[] data)
    {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] a(String text)
    {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
