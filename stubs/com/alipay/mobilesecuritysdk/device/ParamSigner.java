// Stand-in for the Alipay SDK's request signer: HMAC-SHA256 of the sorted parameters, keyed by the app's package name.
package com.alipay.mobilesecuritysdk.device;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ParamSigner
{
    private final String key;

    public ParamSigner(Context context)
    {
        key = context.getPackageName();
    }

    /** Hex signature of "k1=v1&k2=v2..." in key order; null when it can't be computed. */
    public String sign(Map<String, String> params)
    {
        StringBuilder text = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
