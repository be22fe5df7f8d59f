package com.bralatix.javaBean.recordroute;

import com.bralatix.javaBean.RequestBean;

/**
 * Asks for one route in detail.
 */
public class GetRouteInfoRequest extends RequestBean {
	private String routeId;

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}
}
