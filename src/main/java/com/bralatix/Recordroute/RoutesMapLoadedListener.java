/*
 * Once the routes detail map reports it has loaded, asks that screen to run fitMapToRoute.
 */
package com.bralatix.Recordroute;

import com.baidu.mapapi.map.BaiduMap;

final class RoutesMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
	private RoutesDetailActivity activity;
	
	RoutesMapLoadedListener(RoutesDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onMapLoaded() {
		
		activity.fitMapToRoute();
	}
}
