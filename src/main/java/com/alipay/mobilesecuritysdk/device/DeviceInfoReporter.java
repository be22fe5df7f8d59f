/*
 * Collects device and app attributes into a shared DeviceInfoStore, obtains a device id from a
 * remote endpoint and keeps it encrypted in three places, and also bundles unrelated static
 * helpers for version checks, user-agent text, URLs, locations and views. reportDeviceInfo must
 * run first: it fills the store from caller parameters, DeviceInfoProvider, the "profiles"
 * preferences and the stored device id. buildParamString, requestDeviceInfo and logError then read
 * that store. requestDeviceId posts the collected values and writes the returned id to
 * preferences, a system property and an external file. loadStoredParams, readDeviceIdFromProperty
 * and readDeviceIdFromFile read those places back, decrypting with CryptoHelper.getKey().
 */
package com.alipay.mobilesecuritysdk.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.d;
import com.bralatix.javaBean.recordroute.LocationEntity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance methods share the deviceInfo store, so one reporter should be filled by
 * reportDeviceInfo before its params, request or validity methods are used; the static helpers
 * need no instance state.
 */
public final class DeviceInfoReporter
{
    /**
     * Filled only by reportDeviceInfo and read by buildParamString, requestDeviceInfo,
     * isDeviceIdValid and logError; fields never set stay at whatever DeviceInfoStore starts with.
     */
    private DeviceInfoStore deviceInfo;

    public DeviceInfoReporter()
    {
        deviceInfo = new DeviceInfoStore();
        new ParamCodec();
    }

    /**
     * DeviceInfoProvider and ErrorReporter are set up before the try block, because every getter
     * below and every logError call depends on them. Values are then layered in a fixed order:
     * caller tid and utdid, then provider attributes and appId, then the apdtk, priDeviceId, time
     * and rule saved by requestDeviceId, and last the stored device id. Each value is copied only
     * when its d.a check returns false, so an entry that fails the check leaves the store field as
     * it was. Any exception stops the remaining steps and is only logged.
     */
    public final void reportDeviceInfo(Context context, Map<String, String> initParams)
    {
        DeviceInfoProvider.initialize();
        ErrorReporter.init(context);

        try {
            if (initParams != null && initParams.size() > 0) {
                if (!d.a(initParams.get("tid"))) {
                    deviceInfo.setTid(initParams.get("tid"));
                }

                if (!d.a(initParams.get("utdid"))) {
                    deviceInfo.setUtdid(initParams.get("utdid"));
                }
            }

            if (!d.a(DeviceInfoProvider.getAh1(context))) {
                deviceInfo.setAh1(DeviceInfoProvider.getAh1(context));
            }

            if (!d.a(DeviceInfoProvider.getAh2(context))) {
                deviceInfo.setAh2(DeviceInfoProvider.getAh2(context));
            }

            if (!d.a(DeviceInfoProvider.getAh3(context))) {
                deviceInfo.setAh3(DeviceInfoProvider.getAh3(context));
            }

            if (!d.a(DeviceInfoProvider.getAh4())) {
                deviceInfo.setAh4(DeviceInfoProvider.getAh4());
            }

            if (!d.a(DeviceInfoProvider.getAh5())) {
                deviceInfo.setAh5(DeviceInfoProvider.getAh5());
            }

            if (!d.a(DeviceInfoProvider.getAh6())) {
                deviceInfo.setAh6(DeviceInfoProvider.getAh6());
            }

            // The long values are turned into decimal text before the check, so a result of 0 is
            // stored as "0".
            if (!d.a(Long.toString(DeviceInfoProvider.getAh7()))) {
                deviceInfo.setAh7(Long.toString(DeviceInfoProvider.getAh7()));
            }

            if (!d.a(Long.toString(DeviceInfoProvider.getAh8()))) {
                deviceInfo.setAh8(Long.toString(DeviceInfoProvider.getAh8()));
            }

            if (!d.a(DeviceInfoProvider.getAh9(context))) {
                deviceInfo.setAh9(DeviceInfoProvider.getAh9(context));
            }

            if (!d.a(DeviceInfoProvider.getAh10())) {
                deviceInfo.setAh10(DeviceInfoProvider.getAh10());
            }

            if (!d.a(DeviceInfoProvider.getAs1())) {
                deviceInfo.setAs1(DeviceInfoProvider.getAs1());
            }

            if (!d.a(DeviceInfoProvider.getAs2())) {
                deviceInfo.setAs2(DeviceInfoProvider.getAs2());
            }

            if (!d.a(DeviceInfoProvider.getAs3())) {
                deviceInfo.setAs3(DeviceInfoProvider.getAs3());
            }

            if (!d.a(DeviceInfoProvider.getAs4())) {
                deviceInfo.setAs4(DeviceInfoProvider.getAs4());
            }

            if (!d.a(DeviceInfoProvider.getAppId(context))) {
                deviceInfo.setAppId(DeviceInfoProvider.getAppId(context));
            }

            // These keys match what requestDeviceId writes into the "profiles" preferences, so
            // they are present only after a successful earlier request.
            Map<String, String> localParams = loadStoredParams(context);

            if (localParams != null && localParams.size() > 0) {
                if (!d.a(localParams.get("apdtk"))) {
                    deviceInfo.setApdtk(localParams.get("apdtk"));
                }

                if (!d.a(localParams.get("deviceId"))) {
                    deviceInfo.setPriDeviceId(localParams.get("deviceId"));
                }

                if (!d.a(localParams.get("time"))) {
                    deviceInfo.setTime(localParams.get("time"));
                }

                if (!d.a(localParams.get("rule"))) {
                    deviceInfo.setRule(localParams.get("rule"));
                }
            }

            // The system property wins over the file. A stored value is used only when it is
            // longer than 32 characters, and only its first 32 are kept. requestDeviceId stores
            // deviceResult.d() followed by deviceResult.b(), so the prefix is taken from the start
            // of that joined value. A value of exactly 32 characters or fewer is ignored.
            if (!d.a(readDeviceIdFromProperty()) && readDeviceIdFromProperty().length() > 32) {
                deviceInfo.setDeviceId(readDeviceIdFromProperty().substring(0, 32));
            }
            else if (!d.a(readDeviceIdFromFile()) && readDeviceIdFromFile().length() > 32)
            {
                deviceInfo.setDeviceId(readDeviceIdFromFile().substring(0, 32));
            }
        } catch (Exception e) {
            logError(ErrorReporter.formatException(e));
        }
    }

    /**
     * Only the presence of the five keys is tested, not their values, so a map with "deviceId"
     * mapped to an empty string still passes.
     */
    public static boolean hasRequiredKeys(Map<String, String> params)
    {
        return (params != null) && (params.size() >= 0) && (params.containsKey("deviceId")) && (params.containsKey("checkcode")) && (params.containsKey("apdtk")) && (params.containsKey("time")) && (params.containsKey("rule"));
    }

    /**
     * Reverses the write in requestDeviceId. It reads the encrypted JSON saved under "deviceid" in
     * the private "profiles" preferences, decrypts it with the shared CryptoHelper key and
     * converts it to a map. It returns null when nothing is stored or when either d.a check
     * rejects the text.
     */
    public static Map<String, String> loadStoredParams(Context context)
    {
        Map params = null;

        SharedPreferences profiles = context.getSharedPreferences("profiles", 0);
        String deviceId = profiles.getString("deviceid", "");

        if (!d.a(deviceId)) {
            deviceId = CryptoHelper.decrypt(CryptoHelper.getKey(), deviceId);
            if (!d.a(deviceId)) {
                new ParamCodec();
                params = ParamCodec.jsonToMap(deviceId);
            }
        }

        return params;
    }

    /**
     * True only when both the system property and the external file yield a value; a value in just
     * one of them gives false.
     */
    public final boolean hasStoredDeviceIds()
    {
        return (!d.a(readDeviceIdFromProperty()) && readDeviceIdFromProperty().length() > 0) && (!d.a(readDeviceIdFromFile()) && readDeviceIdFromFile().length() > 0);
    }

    /**
     * The property holds JSON of the form {"device": <encrypted id>}, as written by
     * saveDeviceIdToProperty. A System property lives only in this process's memory, so this copy
     * disappears when the process ends. Malformed JSON or a missing "device" key is logged and
     * yields null.
     */
    private String readDeviceIdFromProperty()
    {
        String storedId = null;
        String property = System.getProperty("deviceid");

        if (!d.a(property))
        {
            String encryptedId;
            try {
                JSONObject json = new JSONObject(property);
                encryptedId = json.getString("device");
            } catch (JSONException e) {
                logError(ErrorReporter.formatException(e));
                encryptedId = null;
            }

            if (!d.a(encryptedId)) {
                storedId = CryptoHelper.decrypt(CryptoHelper.getKey(), encryptedId);
            }
        }

        return storedId;
    }

    /**
     * Encrypts the id and stores it as {"device": ...} in the "deviceid" system property,
     * replacing any earlier value. Nothing is written when the d.a checks reject the input or the
     * encrypted text.
     */
    public final void saveDeviceIdToProperty(String deviceId) {
        if (!d.a(deviceId)) {
            String encryptedId = CryptoHelper.encrypt(CryptoHelper.getKey(), deviceId);
            if (!d.a(encryptedId)) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("device", encryptedId);

                    System.setProperty("deviceid", json.toString());
                } catch (JSONException e) {
                    logError(ErrorReporter.formatException(e));
                }
            }
        }
    }

    /**
     * Writes the same {"device": <encrypted id>} JSON that readDeviceIdFromFile parses, to a file
     * named "data" inside a ".SystemConfig" folder at the external storage root. mkdir creates
     * only that one folder level, and its result is not checked, so a failed mkdir surfaces later
     * as an error from the write. Every failure is logged instead of thrown.
     */
    public final void saveDeviceIdToFile(String deviceId) {
        try {
            if (d.a()) {
                String encryptedId = CryptoHelper.encrypt(CryptoHelper.getKey(), deviceId);

                File externalDir = new File(Environment.getExternalStorageDirectory(), ".SystemConfig");
                if (!externalDir.exists()) {
                    externalDir.mkdir();
                }

                JSONObject json = new JSONObject();
                try {
                    // If the put fails, the empty JSON object is still written, which the reader
                    // later treats as having no "device" key.
                    json.put("device", encryptedId);
                } catch (JSONException e) {
                    logError(ErrorReporter.formatException(e));
                }

                try {
                    String filePath = externalDir.getAbsolutePath() + File.separator + "data";
                    d.a(filePath, json.toString());
                } catch (IOException e) {
                    logError(ErrorReporter.formatException(e));
                }
            }
        } catch (Exception e) {
            logError(ErrorReporter.formatException(e));
        }
    }

    /**
     * Uses the same folder and file name as saveDeviceIdToFile and creates the folder if it is
     * missing. It returns the decrypted id, or null when the d.a guard fails, the content is
     * rejected, or the JSON lacks "device". All exceptions are logged and null is returned.
     */
    private String readDeviceIdFromFile() {
        String storedId = null;
        try {
            if (d.a()) {
                File externalDir = new File(Environment.getExternalStorageDirectory(), ".SystemConfig");
                if (!externalDir.exists()) {
                    externalDir.mkdir();
                }

                String filePath = externalDir.getAbsolutePath() + File.separator + "data";
                String fileContent = d.c(filePath);

                if (!d.a(fileContent)) {
                    String encryptedId;
                    try {
                        JSONObject json = new JSONObject(fileContent);
                        encryptedId = json.getString("device");
                    } catch (JSONException e) {
                        logError(ErrorReporter.formatException(e));
                        encryptedId = null;
                    }

                    if (!d.a(encryptedId)) {
                        storedId = CryptoHelper.decrypt(CryptoHelper.getKey(), encryptedId);
                    }
                }
            }
        } catch (Exception e) {
            logError(ErrorReporter.formatException(e));
        }
        return storedId;
    }

    /**
     * Both a null parameter string and a null result from d.b become "", so callers always get a
     * non-null String.
     */
    public final String getDeviceInfoParams() {
        String params = buildParamString();
        if (params == null) {
            params = "";
        }

        String encodedParams = d.b(params);
        if (encodedParams == null) {
            encodedParams = "";
        }

        return encodedParams;
    }

    /**
     * The server-provided rule, stored by reportDeviceInfo from the saved preferences, is JSON
     * whose "params" array lists attribute codes. Values are joined with no separator. For
     * example, rule {"params":["AC1","AH4"]} with tid "T1" and ah4 "X" gives "T1X". Codes that are
     * not recognised add nothing, and a repeated code adds its value again. With org.json, a
     * missing "params" array makes getJSONArray throw instead of returning null, so that case ends
     * in the catch and returns null.
     */
    private String buildParamString() {
        String result;
        if (d.a(deviceInfo.getRule())) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(deviceInfo.getRule());

            JSONArray keys = json.getJSONArray("params");
            if (keys == null) {
                result = null;
            } else {
                // concatenate the values of the keys listed by the rule, in rule order
                String paramList = new String();
                for (int i = 0; i != keys.length(); i++) {
                    if (keys.getString(i).equals("AC1")) {
                        if (!d.a(deviceInfo.getTid()))
                            paramList = paramList + deviceInfo.getTid();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AC2")) {
                        if (!d.a(deviceInfo.getUtdid()))
                            paramList = paramList + deviceInfo.getUtdid();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AH1")) {
                        if (!d.a(deviceInfo.getAh1()))
                            paramList = paramList + deviceInfo.getAh1();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AH2")) {
                        if (!d.a(deviceInfo.getAh2()))
                            paramList = paramList + deviceInfo.getAh2();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AH3")) {
                        if (!d.a(deviceInfo.getAh3()))
                            paramList = paramList + deviceInfo.getAh3();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AH4")) {
                        if (!d.a(deviceInfo.getAh4()))
                            paramList = paramList + deviceInfo.getAh4();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AH5")) {
                        if (!d.a(deviceInfo.getAh5()))
                            paramList = paramList + deviceInfo.getAh5();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AH6")) {
                        if (!d.a(deviceInfo.getAh6()))
                            paramList = paramList + deviceInfo.getAh6();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AH7")) {
                        if (!d.a(deviceInfo.getAh7()))
                            paramList = paramList + deviceInfo.getAh7();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AH8")) {
                        if (!d.a(deviceInfo.getAh8()))
                            paramList = paramList + deviceInfo.getAh8();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AH9")) {
                        if (!d.a(deviceInfo.getAh9()))
                            paramList = paramList + deviceInfo.getAh9();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AH10")) {
                        if (!d.a(deviceInfo.getAh10()))
                            paramList = paramList + deviceInfo.getAh10();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AS1")) {
                        if (!d.a(deviceInfo.getAs1()))
                            paramList = paramList + deviceInfo.getAs1();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AS2")) {
                        if (!d.a(deviceInfo.getAs2()))
                            paramList = paramList + deviceInfo.getAs2();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AS3")) {
                        if (!d.a(deviceInfo.getAs3()))
                            paramList = paramList + deviceInfo.getAs3();
                        else {
                            paramList = paramList + "";
                        }
                    }
                    if (keys.getString(i).equals("AS4")) {
                        if (!d.a(deviceInfo.getAs4()))
                            paramList = paramList + deviceInfo.getAs4();
                        else {
                            paramList = paramList + "";
                        }
                    }
                }
                result = paramList;
            }
        } catch (JSONException e) {
            logError(ErrorReporter.formatException(e));
            result = null;
        }

        return result;
    }

    /**
     * Compares the priDeviceId loaded from preferences with the first 32 characters of the
     * property copy. The file copy is used only when the property read gives nothing. When both
     * give nothing, the result is false.
     */
    public final boolean isDeviceIdValid() {
        boolean isValid = false;
        String propertyId = readDeviceIdFromProperty();
        String fileId = readDeviceIdFromFile();
        if ((!d.a(propertyId))) {
            isValid = ((deviceInfo.getPriDeviceId().equals(propertyId.substring(0, 32))));
        } else if ((!d.a(fileId))) {
            isValid = ((deviceInfo.getPriDeviceId().equals(fileId.subSequence(0, 32))));
        }

        return isValid;
    }

    /**
     * The result starts with a(false), so every path that does not parse a 200 response returns
     * that default. The nested "deviceInfo" map always carries all sixteen codes, using "" when
     * the d.a check rejects a value. In contrast, deviceId, priDeviceId, appId, time and apdtk sit
     * at the top level and appear only when present. The body comes from
     * ParamCodec.buildRequestBody, and the call d.a(...) returns the HttpResponse. IOException is
     * logged and the default result is returned.
     */
    private com.handmark.pulltorefresh.library.a.i requestDeviceInfo() {

        com.handmark.pulltorefresh.library.a.i result = new com.handmark.pulltorefresh.library.a.i();
        result.a(false);

        Map params = new HashMap();

        Map deviceParam = new HashMap();
        if (!d.a(deviceInfo.getAh1()))
            deviceParam.put("AH1", deviceInfo.getAh1());
        else {
            deviceParam.put("AH1", "");
        }
        if (!d.a(deviceInfo.getAh2()))
            deviceParam.put("AH2", deviceInfo.getAh2());
        else {
            deviceParam.put("AH2", "");
        }
        if (!d.a(deviceInfo.getAh3()))
            deviceParam.put("AH3", deviceInfo.getAh3());
        else {
            deviceParam.put("AH3", "");
        }
        if (!d.a(deviceInfo.getAh4()))
            deviceParam.put("AH4", deviceInfo.getAh4());
        else {
            deviceParam.put("AH4", "");
        }
        if (!d.a(deviceInfo.getAh5()))
            deviceParam.put("AH5", deviceInfo.getAh5());
        else {
            deviceParam.put("AH5", "");
        }
        if (!d.a(deviceInfo.getAh6()))
            deviceParam.put("AH6", deviceInfo.getAh6());
        else {
            deviceParam.put("AH6", "");
        }
        if (!d.a(deviceInfo.getAh7()))
            deviceParam.put("AH7", deviceInfo.getAh7());
        else {
            deviceParam.put("AH7", "");
        }

        if (!d.a(deviceInfo.getAh8())) {
            deviceParam.put("AH8", deviceInfo.getAh8());
        }
        else {
            deviceParam.put("AH8", "");
        }

        if (!d.a(deviceInfo.getAh9()))
            deviceParam.put("AH9", deviceInfo.getAh9());
        else {
            deviceParam.put("AH9", "");
        }
        if (!d.a(deviceInfo.getAh10()))
            deviceParam.put("AH10", deviceInfo.getAh10());
        else {
            deviceParam.put("AH10", "");
        }

        if (!d.a(deviceInfo.getAs1()))
            deviceParam.put("AS1", deviceInfo.getAs1());
        else {
            deviceParam.put("AS1", "");
        }
        if (!d.a(deviceInfo.getAs2()))
            deviceParam.put("AS2", deviceInfo.getAs2());
        else {
            deviceParam.put("AS2", "");
        }
        if (!d.a(deviceInfo.getAs3()))
            deviceParam.put("AS3", deviceInfo.getAs3());
        else
            deviceParam.put("AS3", "");
        if (!d.a(deviceInfo.getAs4())) {
            deviceParam.put("AS4", deviceInfo.getAs4());
        }
        else {
            deviceParam.put("AS4", "");
        }
        if (!d.a(deviceInfo.getTid()))
            deviceParam.put("AC1", deviceInfo.getTid());
        else {
            deviceParam.put("AC1", "");
        }
        if (!d.a(deviceInfo.getUtdid())) {
            deviceParam.put("AC2", deviceInfo.getUtdid());
        }
        else {
            deviceParam.put("AC2", "");
        }

        params.put("deviceInfo", deviceParam);
        if (!d.a(deviceInfo.getDeviceId())) {
            params.put("deviceId", deviceInfo.getDeviceId());
        }

        if (!d.a(deviceInfo.getPriDeviceId())) {
            params.put("priDeviceId", deviceInfo.getPriDeviceId());
        }

        if (!d.a(deviceInfo.getAppId())) {
            params.put("appId", deviceInfo.getAppId());
        }

        if (!d.a(deviceInfo.getTime())) {
            params.put("time", deviceInfo.getTime());
        }

        if (!d.a(deviceInfo.getApdtk())) {
            params.put("apdtk", deviceInfo.getApdtk());
        }

        String query = ParamCodec.buildRequestBody(params);

        if (query != null && query.length() >= 0)
        {
            try {
                new d();
                HttpResponse response = d.a("https://seccliprod.alipay.com/api/do.htm", "deviceFingerprint", query, "1", false);
                if ((response != null) && (response.getStatusLine().getStatusCode() == 200))
                {
                    new ParamCodec();
                    // The result comes from ParamCodec.parseResponse and may be null, which
                    // requestDeviceId checks.
                    result = ParamCodec.parseResponse(EntityUtils.toString(response.getEntity()));
                }
                else result.a(false);
            }
            catch (IOException e)
            {
                logError(ErrorReporter.formatException(e));
            }
        }
        return result;
    }

    /**
     * Runs the request, and when deviceResult.c() is true, saves the response in three places
     * before returning deviceResult.d(). The preferences entry holds every key that
     * hasRequiredKeys expects, with deviceId and priDeviceId both set to d(). The property and
     * file copies hold d() followed by b(). Any other outcome returns null.
     */
    public final String requestDeviceId(Context context) {
        com.handmark.pulltorefresh.library.a.i deviceResult = requestDeviceInfo();

        if (deviceResult != null) {
            try {
                if (deviceResult.c()) {
                    String combinedId = deviceResult.d() + deviceResult.b();
                    Map params = new HashMap();

                    params.put("deviceId", deviceResult.d());
                    params.put("priDeviceId", deviceResult.d());

                    params.put("time", deviceResult.b());
                    params.put("checkcode", deviceResult.a());

                    params.put("rule", deviceResult.f());

                    params.put("apdtk", deviceResult.e());

                    new ParamCodec();

                    // A JSONException here skips only the preferences write; it is swallowed
                    // without logging, and the property and file copies below are still saved.
                    try {
                        String local = ParamCodec.mapToJson(params);
                        String encipheredLocal = CryptoHelper.encrypt(CryptoHelper.getKey(), local);
                        if (!d.a(encipheredLocal)) {
                            Map storeParam = new HashMap();
                            storeParam.put("deviceid", encipheredLocal);

                            SharedPreferences serverPrefs = context.getSharedPreferences("profiles", 0);
                            ParamCodec.savePreferences(serverPrefs, storeParam);
                        }
                    } catch (JSONException e) {
                    }

                    saveDeviceIdToProperty(combinedId);
                    saveDeviceIdToFile(combinedId);
                    return deviceResult.d();
                }
            } catch (Exception e2) {
                logError(ErrorReporter.formatException(e2));
            }
        }
        return null;
    }

    /**
     * Adds up to the first 20 characters of tid, utdid and appId, each only when present, ahead of
     * the message. For example, a 25-character tid is shortened to its first 20, while a
     * 6-character appId is kept whole. The list is then passed to ErrorReporter.report.
     */
    private void logError(String errorMsg)
    {
        List errType = new ArrayList();
        if (!d.a(deviceInfo.getTid())) {
            errType.add(deviceInfo.getTid().substring(0, Math.min(20, deviceInfo.getTid().length())));
        }
        if (!d.a(deviceInfo.getUtdid())) {
            errType.add(deviceInfo.getUtdid().substring(0, Math.min(20, deviceInfo.getUtdid().length())));
        }
        if (!d.a(deviceInfo.getAppId())) {
            errType.add(deviceInfo.getAppId().substring(0, Math.min(20, deviceInfo.getAppId().length())));
        }
        errType.add(errorMsg);
        ErrorReporter.report(errType);
    }

    /**
     * Mode follows the Cipher constants, where 2 is DECRYPT_MODE. In decrypt mode the input is
     * first turned into bytes by com.alipay.sdk.d.a.a, and the plaintext is built with the
     * platform default charset. In any other mode the UTF-8 bytes are encrypted and the output is
     * passed through com.alipay.sdk.d.a.a. The "DES" transformation uses the provider's default
     * mode and padding. Any failure is reported and null is returned.
     */
    public static String desCipher(int mode, String input, String key) {
        String result = null;
        try
        {
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(mode, keyspec);

            byte[] raw = cipher.doFinal((mode == 2) ? com.alipay.sdk.d.a.a(input) : input.getBytes("UTF-8"));
            result = (mode == 2) ? new String(raw) : com.alipay.sdk.d.a.a(raw);
        }
        catch (Exception e)
        {
            List errType = new ArrayList();
            errType.add(ErrorReporter.formatException(e));
            ErrorReporter.report(errType);
        }
        return result;
    }

    /**
     * Parses an X.509 certificate and cuts text out of the public key's toString output. It starts
     * 8 characters after "modulus" (the 7-letter word plus one separator) and ends at the last
     * comma, then trims. The result therefore depends on the provider's text format. It returns
     * null when "modulus" is absent or parsing fails.
     */
    public static String extractPublicKeyModulus(byte[] pem) {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            X509Certificate certificate = (X509Certificate)factory.generateCertificate(new ByteArrayInputStream(pem));

            String publicKeyStr = certificate.getPublicKey().toString();
            if (publicKeyStr.indexOf("modulus") != -1)
                return publicKeyStr.substring(publicKeyStr.indexOf("modulus") + 8, publicKeyStr.lastIndexOf(",")).trim();
        }
        catch (Exception e)
        {
        }
        return null;
    }

    /**
     * Flag 128 is PackageManager.GET_META_DATA. The method reports only whether the named package
     * is installed, and a missing package gives false.
     */
    public static boolean isAlipayInstalled(Context context)
    {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.alipay.android.app", 128);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
        }
        return false;
    }

    /**
     * Compares the installed versionName with "7.0.0" segment by segment, after padding the
     * shorter list with "0". For example, "6.5" becomes 6,5,0 and gives res = 6 - 7 = -1, so
     * false. "7.0" compares equal in every segment and leaves res = 0, so true. "10.1" gives 3, so
     * true. Only NameNotFoundException is caught, so a segment that Integer.parseInt rejects
     * throws out of the method.
     */
    public static boolean isAlipayVersionSupported(Context con)
    {
        boolean result = false;
        try {
            PackageInfo info = con.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 128);
            if (info != null)
            {
                String currentVersion = info.versionName;

                int res = 0;

                String requiredVersion = "7.0.0";

                List curVer = new ArrayList();
                List reqVer = new ArrayList();

                String[] temp = currentVersion.split("\\.");
                curVer.addAll(Arrays.asList(temp));
                String[] temp1 = requiredVersion.split("\\.");
                reqVer.addAll(Arrays.asList(temp1));

                int maxLength = Math.max(curVer.size(), reqVer.size());
                while (curVer.size() < maxLength) {
                    curVer.add("0");
                }

                while (reqVer.size() < maxLength) {
                    reqVer.add("0");
                }

                // The first differing segment decides, and later segments are never looked at.
                for (int x = 0; x < maxLength; x++) {
                    if (Integer.parseInt((String)curVer.get(x)) == Integer.parseInt((String)reqVer.get(x))) {
                        continue;
                    }
                    res = Integer.parseInt((String)curVer.get(x)) - Integer.parseInt((String)reqVer.get(x));
                    break;
                }

                result = res >= 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }

    /**
     * Produces text such as " (Android 4.4;Linux 3.4.0;en_US;;720*1280)(sdk android)". The doubled
     * ";" leaves one empty field between the locale and the screen size.
     */
    public static String buildUserAgent(Context context) {
        return " (" + getAndroidVersion() + ";" + getLinuxVersion() + ";" + getLocaleName(context) + ";" + ";" + getScreenSize(context) + ")(sdk android)";
    }

    public static String getAndroidVersion()
    {
        String androidVersion = "Android " + Build.VERSION.RELEASE;
        return androidVersion;
    }

    /**
     * Keeps the kernel release up to its first "-", then up to its first newline. When there is no
     * dash, the newline cut drops the extra lines that readKernelVersion appends. For example,
     * release "3.4.0-g1a2b" gives "Linux 3.4.0", and a failed read gives "Linux Unavailable".
     */
    public static String getLinuxVersion() {
        String linuxVersion;
        String kernelVersion = readKernelVersion();
        if (kernelVersion.indexOf("-") != -1) {
            kernelVersion = kernelVersion.substring(0, kernelVersion.indexOf("-"));
        }
        if (kernelVersion.indexOf("\n") != -1) {
            kernelVersion = kernelVersion.substring(0, kernelVersion.indexOf("\n"));
        }
        linuxVersion = "Linux " + kernelVersion;
        return linuxVersion;
    }

    /**
     * Reads only the first line of /proc/version, with a 256-character buffer.
     */
    private static String readKernelVersion()
    {
        String procVersionStr;
        try
        {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/version"), 256);
            try {
                procVersionStr = reader.readLine();
            } finally {
                reader.close();
            }

            // Group 1 is the release after the first two words, group 2 is the builder in
            // parentheses, group 3 is the build number after the compiler parentheses, and group 4
            // is the rest, with an optional "PREEMPT " skipped.
            Pattern procVersionRegex = Pattern.compile("\\w+\\s+\\w+\\s+([^\\s]+)\\s+\\(([^\\s@]+(?:@[^\\s.]+)?)[^)]*\\)\\s+\\((?:[^(]*\\([^)]*\\))?[^)]*\\)\\s+([^\\s]+)\\s+(?:PREEMPT\\s+)?(.+)");

            Matcher m = procVersionRegex.matcher(procVersionStr);

            if (!m.matches())
                return "Unavailable";
            if (m.groupCount() >= 4) {
                // The three parts are joined with newlines, so callers that want only the release
                // must cut at the first newline, as getLinuxVersion does.
                return m.group(1) + "\n" + m.group(2) + " " + m.group(3) + "\n" + m.group(4);
            }
            return "Unavailable";
        }
        catch (IOException e)
        {
        }
        return "Unavailable";
    }

    public static String getLocaleName(Context context)
    {
        return context.getResources().getConfiguration().locale.toString();
    }

    /**
     * Returns width*height in pixels from the default display's current metrics, for example
     * "720*1280"; the values follow the current orientation.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
        display.getMetrics(dm);
        return String.valueOf(dm.widthPixels) + "*" + String.valueOf(dm.heightPixels);
    }

    /**
     * Flag 1 is PackageManager.GET_ACTIVITIES. Any file the package manager cannot parse as an
     * archive, and any exception, gives false.
     */
    public static boolean isValidApkArchive(Context context, String apkFilePath) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkFilePath, 1);
            if (packageInfo != null)
                return true;
        } catch (Exception exception) {
            return false;
        }
        return false;
    }

    /**
     * Returns "lac;cid" from the current GSM cell. When there is no location, or on any exception,
     * it returns "-1;-1"; this includes the ClassCastException thrown when the cell location is
     * not a GsmCellLocation.
     */
    public static String getCellLocationString(Context context) {
        int cid = -1;
        int lac = -1;
        try {
            TelephonyManager telecomManager = (TelephonyManager)context.getSystemService("phone");

            GsmCellLocation location = (GsmCellLocation)telecomManager.getCellLocation();
            if (location != null) {
                cid = location.getCid();
                lac = location.getLac();
                return lac + ";" + cid;
            }
        }
        catch (Exception e) {
        }
        return "-1;-1";
    }

    public static boolean isAlipayUrl(String url)
    {
        String ALIPAY_URL_PATTERN = "^http(s)?://([a-z0-9_\\-]+\\.)*(alipay|taobao)\\.(com|net)(:\\d+)?(/.*)?$";
        Pattern pattern = Pattern.compile(ALIPAY_URL_PATTERN);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }

    public static boolean isNullOrEmpty(String str)
    {
        return (str == null) || (str.length() <= 0);
    }

    /**
     * Uses the same recurrence as String.hashCode, and int overflow wraps silently. For example,
     * "ab" gives 31*97 + 98 = 3105, and an empty string gives 0. A null argument throws.
     */
    public static int javaStringHash(String str)
    {
        int hash = 0;
        if (str.length() > 0) {
            char[] val = str.toCharArray();
            for (int i = 0; i < val.length; i++) {
                hash = 31 * hash + val[i];
            }
        }
        return hash;
    }

    /**
     * The static synchronized modifier serialises all callers on the class, and each call signs
     * with a fresh ParamSigner.
     */
    public static synchronized String signParams(Context context, Map<String, String> paramMap)
    {
        return new ParamSigner(context).sign(paramMap);
    }

    /**
     * Takes the value from com.alipay.sdk.g.d.a when it is non-null and otherwise keeps the input.
     * Each of the four dynamic config fields b to e that is empty is copied from the default
     * config. A "reflected_data" object in the JSON is passed on as it is. Without one, a present
     * "session" is wrapped, with the tid added when that is non-empty. Both branches hand their
     * data to the same request object that tmpReq holds. A JSONException while building that
     * object is rethrown as com.alipay.sdk.e.a.
     */
    public static com.alipay.sdk.g.c processSessionResult(com.alipay.sdk.g.c result)
        throws com.alipay.sdk.e.a,
        com.alipay.sdk.e.b
    {
        com.alipay.sdk.g.d sessionParser = new com.alipay.sdk.g.d();

        com.alipay.sdk.g.c newResult = com.alipay.sdk.g.d.a(result);
        if (newResult != null) {
            result = newResult;
        }
        com.alipay.sdk.c.c tmpReq = result.b();
        JSONObject jsonResult = result.c();

        com.alipay.sdk.c.a defaultConfig = result.a().e();
        com.alipay.sdk.c.a dynamicConfig = result.b().a();

        if (TextUtils.isEmpty(dynamicConfig.d())) {
            dynamicConfig.d(defaultConfig.d());
        }

        if (TextUtils.isEmpty(dynamicConfig.e())) {
            dynamicConfig.e(defaultConfig.e());
        }

        if (TextUtils.isEmpty(dynamicConfig.c())) {
            dynamicConfig.c(defaultConfig.c());
        }

        if (TextUtils.isEmpty(dynamicConfig.b())) {
            dynamicConfig.b(defaultConfig.b());
        }

        JSONObject reflectedValues = jsonResult.optJSONObject("reflected_data");
        if (reflectedValues != null) {

            result.b().a(reflectedValues);
        } else if (jsonResult.has("session")) {
            JSONObject reflected = new JSONObject();
            try {
                reflected.put("session", jsonResult.optString("session"));

                String tid = com.alipay.sdk.i.b.c().a();

                if (!TextUtils.isEmpty(tid)) {
                    reflected.put("tid", tid);
                }

                tmpReq.a(reflected);
            } catch (JSONException e) {
                throw new com.alipay.sdk.e.a(sessionParser.getClass(), "can not put reflected values");
            }
        }

        // When the response has no "end_code", "0" is passed on.
        tmpReq.b(jsonResult.optString("end_code", "0"));

        jsonResult.optString("user_id", "");

        jsonResult.optString("result");
        try
        {
            URLDecoder.decode(jsonResult.optString("result"), "UTF-8");
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException) {
        }
        jsonResult.optString("memo", "");

        return result;
    }

    /**
     * Stores "ok" or "not" under bind_flag, together with the token, in the private preferences
     * file named in the call. commit writes synchronously before returning.
     */
    public static void saveBindState(Context context, boolean isBinded, String deviceToken) {
        SharedPreferences.Editor editor = context.getSharedPreferences("BaiduPush", 0).edit();
        String bindVal;
        if (isBinded) {
            bindVal = "ok";
        } else {
            bindVal = "not";
        }
        editor.putString("bind_flag", bindVal);
        editor.putString("deviceToken", deviceToken);
        editor.commit();
    }

    /**
     * Each point is written as "lat,lon,altitude,speed,timestamp|". The stored coordinate is
     * 2*source - converted, which moves the source away from the converter's shift by the same
     * amount. For example, latitude 30.000 converted to 30.006 is stored as 29.994.
     * decodeLocations applies the conversion to the stored value, so the result comes back close
     * to the source wherever the shift is nearly the same at both points.
     */
    public static String encodeLocations(List<LocationEntity> list)
    {
        String trackLine = "";
        for (LocationEntity locationEntity : list)
        {
            LatLng srcLatLng = new LatLng(locationEntity.getLatitude(), locationEntity.getLongitude());
            LatLng cur = gpsToBaidu(srcLatLng);

            LatLng des = new LatLng(srcLatLng.latitude * 2.0 - cur.latitude, srcLatLng.longitude * 2.0 - cur.longitude);

            String pointBuf = des.latitude + "," + des.longitude + "," + locationEntity.getAltitude() + "," + locationEntity.getSpeed() + "," + locationEntity.getTimestamp() + "|";

            trackLine = trackLine + pointBuf;
        }
        return trackLine;
    }

    /**
     * Splits on "|", skips blank pieces and pieces with fewer than 5 comma-separated fields, and
     * converts the stored coordinates back with gpsToBaidu. A field that Double.valueOf or
     * Float.valueOf cannot parse throws out of the method.
     */
    public static ArrayList<LocationEntity> decodeLocations(String tracks)
    {
        ArrayList history = new ArrayList();
        String[] pointsStr = tracks.split("\\|");
        if (pointsStr.length > 0)
            for (int i = 0; i < pointsStr.length; i++)
            {
                if (!pointsStr[i].trim().equals(""))
                {
                    String[] pointinfo = pointsStr[i].split(",");
                    if (pointinfo.length >= 5) {
                        LocationEntity obj = new LocationEntity();
                        obj.setLatitude(Double.valueOf(pointinfo[0]));
                        obj.setLongitude(Double.valueOf(pointinfo[1]));

                        obj.setAltitude(Double.valueOf(pointinfo[2]));
                        obj.setSpeed(Float.valueOf(pointinfo[3]));
                        obj.setTimestamp(pointinfo[4]);

                        LatLng srcLatLng = new LatLng(obj.getLatitude(), obj.getLongitude());
                        LatLng cur = gpsToBaidu(srcLatLng);

                        obj.setLatitude(cur.latitude);
                        obj.setLongitude(cur.longitude);

                        history.add(obj);
                    }
                }

            }
        return history;
    }

    /**
     * Uses the map SDK's CoordinateConverter, with the input marked as GPS coordinates.
     */
    private static LatLng gpsToBaidu(LatLng mSourceLatLng)
    {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(mSourceLatLng);
        return converter.convert();
    }

    /**
     * The view is made visible so that its drawing cache can be built, and it is always left
     * INVISIBLE afterwards, whatever its earlier visibility was. The returned bitmap is the view's
     * own drawing cache, not a separate copy. Any exception gives null.
     */
    public static Bitmap captureScrollView(PullToRefreshScrollView sv)
    {
        Bitmap bitmap = null;
        try
        {
            sv.setVisibility(View.VISIBLE);
            sv.setDrawingCacheEnabled(true);
            bitmap = sv.getDrawingCache();
            sv.setVisibility(View.INVISIBLE);
        }
        catch (Exception localException) {
            bitmap = null;
        }
        return bitmap;
    }
}
