/*
 * A Volley POST request whose form parameters are the encrypted session token and, when given, the
 * request bean as JSON. The response body is parsed twice. The first parse reads it as
 * ResponseBean and reacts to its code by posting a toast or a login redirect to the main thread.
 * The second parse reads it into the caller's class, which is delivered to the listener.
 */
package com.bralatix.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.bralatix.javaBean.RequestBean;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @param <T> Request 业务对象
 */
public final class GsonRequest<T> extends  Request<T> {

	private Gson gson;
	private Class<T> clazz;
	private RequestBean requestBean;
	private final Response.Listener<T> listener;
	Context context;
	
	private Handler handler;
	
	public GsonRequest(Context context, String url, RequestBean requestBean,
			Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.requestBean = requestBean;
		gson = new Gson();
		this.clazz = clazz;
		this.listener = listener;
		this.context = context;
		
		// parseNetworkResponse runs on a Volley worker thread, so UI work is posted through this
		// main-looper handler.
		handler = new Handler(Looper.getMainLooper());
	}

	@Override
	protected final Map<String, String> getParams() {
		Map<String, String> Map = new HashMap<String, String>();
		Map.put("token", CryptoUtil.encrypt((AppConfig.userToken + "" + DeviceInfo.getDeviceId())));
		if (null != requestBean) {
			Map.put("data", gson.toJson(requestBean));
		}
		return Map;
	}

	@Override
	protected final Response<T> parseNetworkResponse(NetworkResponse response) {
		
		Response<T> result = null;
		try {
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			
			ResponseBean rb = gson.fromJson(jsonString, ResponseBean.class);

			// The code check does not stop delivery: the body is still parsed into clazz and
			// returned as a success.
			if (rb.getCode().equals(AppConfig.CODE_SHOW_MESSAGE)) {
				// 提示返回的Message
				handler.post(new ResponseToastTask(this, rb));
			} else if (rb.getCode().equals(AppConfig.CODE_RELOGIN)) {
				// 跳转重新登录
				handler.post(new NetworkErrorTask(this));
				 
			}
			
			gson.fromJson(jsonString, clazz);
			result = Response.success(gson.fromJson(jsonString, clazz), HttpHeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			// Only an unsupported charset is turned into a ParseError here.
			result = Response.error(new ParseError(e));
		}
		return result;
	}
	
	@Override
	protected final void deliverResponse(T response) {
		listener.onResponse(response);
	}

}
