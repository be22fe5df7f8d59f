/*
 * A lazily created singleton that holds one Volley queue built on the application context. Every
 * request added through it shares that queue.
 */
package com.bralatix.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bralatix.util.MyApplication;

public final class RequestManager {

	private static RequestManager mInstance = null;

	private RequestQueue mRequestQueue = null;

	private Context mContext;

	private RequestManager() {
		if (mRequestQueue == null) {
			mContext = MyApplication.getInstance().getApplicationContext();
			mRequestQueue = Volley.newRequestQueue(mContext);
		}
	}

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized RequestManager getInstance() {
		if (mInstance == null) {
			mInstance = new RequestManager();
		}

		return mInstance;
	}

	/** 添加请求进请求队列 */
	public final <T> void add(Request<T> request) {
		mRequestQueue.add(request);
	}

	/** 取消以应用Context为标记的请求 */
	public final void cancelAll() {
		// Cancels only requests whose tag is this same application context object.
		mRequestQueue.cancelAll(mContext);
	}
}
