package com.bralatix.javaBean.recordroute;

import com.bralatix.javaBean.RequestBean;

/**
 * Deletes one of the rider's routes.
 */
public class DeleteRouteRequest extends RequestBean {
	private String routeId;

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}
}
