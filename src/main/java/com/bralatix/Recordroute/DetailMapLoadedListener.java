/*
 * Once the route finish detail map reports it has loaded, asks that screen to run zoomToBounds.
 */
package com.bralatix.Recordroute;

import com.baidu.mapapi.map.BaiduMap;

final class DetailMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
	private RouteFinishDetailActivity activity;
	
	DetailMapLoadedListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMapLoaded() {
		
		activity.zoomToBounds();
	}
}
