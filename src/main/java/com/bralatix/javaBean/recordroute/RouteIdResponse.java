package com.bralatix.javaBean.recordroute;

import com.bralatix.javaBean.ResponseBean;

/**
 * The reply to route/add: the server's id of the new route.
 */
public class RouteIdResponse extends ResponseBean {
	private String data;

	public String getData() {
		return data;
	}
}
