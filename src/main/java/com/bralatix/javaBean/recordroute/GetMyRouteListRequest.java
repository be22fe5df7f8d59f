package com.bralatix.javaBean.recordroute;

import com.bralatix.javaBean.RequestBean;

/**
 * Asks for the rider's own routes (route/my_list).
 */
public class GetMyRouteListRequest extends RequestBean {
	private int pageSize;

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
