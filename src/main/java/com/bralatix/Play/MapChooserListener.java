/*
 * Acts on the choice made in the map chooser that TaskDetailHandler shows, and starts directions
 * from the current point to the task's location. Item 0 tries the app with package
 * com.baidu.BaiduMap. When that package isn't installed, or the intent URI fails to parse, it
 * opens a web route instead. Item 1 opens a maps.google.com route, and other indices do nothing.
 */
package com.bralatix.Play;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bralatix.util.AppConfig;

final class MapChooserListener implements DialogInterface.OnClickListener {

	private double originLat;
	private double originLng;
	private double destLat;
	private double destLng;
	private TaskDetailHandler handler;
	
	MapChooserListener(TaskDetailHandler handler, double originLat, double originLng, double destLat, double destLng) {
		this.handler = handler;
		this.originLat = originLat;
		this.originLng = originLng;
		this.destLat = destLat;
		this.destLng = destLng;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		
		// which is the tapped item index, matching the order of the items array in
		// TaskDetailHandler: the baidumap string first, then googlemap.
		switch(which) {
			case 0:
			{
				try {
					// Intent.getIntent parses an "intent:" URI string, and a parse failure throws.
					// The catch below then opens the same web route used when the package is
					// missing.
					Intent i1 = Intent.getIntent("intent://map/direction?" +
					  "origin=latlng:"+originLat+","+originLng+"|name:start" +   //起点
					  "&destination=latlng:"+destLat+","+destLng+"|name:destination" + //终点
					  "&mode=driving" +          //导航路线方式
					  "&src=InMotion" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
					if( AppConfig.isAppInstalled("com.baidu.BaiduMap") ) {
					  handler.activity.startActivity(i1);
					} else {
						// Coordinates are concatenated as Java doubles, e.g. origin 31.2,121.4 and
						// destination 31.3,121.5 give "from=31.2,121.4(from)&to=31.3,121.5(to)".
						Intent i2 = new Intent(Intent.ACTION_VIEW , Uri.parse("http://m.amap.com/?from="+originLat+","+originLng+"(from)&to="+destLat+","+destLng+"(to)"));
						handler.activity.startActivity(i2);
					}
				} catch(Exception e) {
					Intent i2 = new Intent(Intent.ACTION_VIEW , Uri.parse("http://m.amap.com/?from="+originLat+","+originLng+"(from)&to="+destLat+","+destLng+"(to)"));
					handler.activity.startActivity(i2);
				}
				break;
			}
			case 1:
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + originLat + "," + originLng + "&daddr=" + destLat + "," + destLng));
				handler.activity.startActivity(intent);
				// Only this branch makes goHereIcon clickable again.
				handler.activity.goHereIcon.setClickable(true);
				break;
			}
			default:;
		}
	}
}
