/*
 * Request body naming one route by id and the public status to give it; both are sent as the
 * caller set them.
 */
package com.bralatix.javaBean.recordroute;

import com.bralatix.javaBean.RequestBean;

/**
 * Makes a route public (publicStatus 1) or private.
 */
public class ChangeStateRequest extends RequestBean {
	private String routeId;
	private int publicStatus;

	public void setRouteId(String routeId) {
		this.routeId = routeId;
	}

	public void setPublicStatus(int publicStatus) {
		this.publicStatus = publicStatus;
	}
}
