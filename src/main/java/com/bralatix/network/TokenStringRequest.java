/*
 * A Volley POST string request. It carries the encrypted user-token-plus-device-id token and a
 * data string that the caller has already serialized.
 */
package com.bralatix.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**非响应json的请求
 * 
 */
public final class TokenStringRequest extends StringRequest {
	private String requestData;

	public TokenStringRequest(String url, String requestData, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(Method.POST, url, listener, errorListener);
		this.requestData = requestData;
	}

	@Override
	protected final Map<String, String> getParams() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", CryptoUtil.encrypt((AppConfig.userToken + "" + DeviceInfo.getDeviceId())));
		// A null or empty requestData leaves out the data parameter, so only the token is sent.
		if (!TextUtils.isEmpty(requestData)) {
			map.put("data", requestData);
		}
		return map;
	}
}
