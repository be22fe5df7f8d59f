// Stand-in for the Alipay security SDK's codec between parameter maps, JSON, preferences and the server's answer.
package com.alipay.mobilesecuritysdk.device;

import android.content.SharedPreferences;

import com.handmark.pulltorefresh.library.a.i;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParamCodec
{
    /** Flat JSON object to a map of strings; null when the text is not a JSON object. */
    public static Map<String, String> jsonToMap(String text)
    {
        try {
            JSONObject json = new JSONObject(text);
            Map<String, String> map = new HashMap<String, String>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String mapToJson(Map<String, String> map) throws JSONException
    {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json.toString();
    }

    public static void savePreferences(SharedPreferences prefs, Map<String, String> values)
    {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    /** The request body: the parameters (nested maps included) as one JSON object. */
    public static String buildRequestBody(Map<String, Object> params)
    {
        return new JSONObject(params).toString();
    }

    /** Reads the server's JSON answer; a result that is not successful when it can't be read. */
    public static i parseResponse(String body)
    {
        i result = new i();
        result.a(false);
        try {
            JSONObject json = new JSONObject(body);
            result.a(json.optBoolean("success", false));
            result.d(json.optString("deviceId", null));
            result.b(json.optString("time", null));
            result.a(json.optString("checkcode", null));
            result.f(json.optString("rule", null));
            result.e(json.optString("apdtk", null));
        } catch (JSONException e) {
            result.a(false);
        }
        return result;
    }
}
