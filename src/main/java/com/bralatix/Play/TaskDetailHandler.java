/*
 * Main-thread handler for TaskDetailActivity's location result (what 343). It hides the progress
 * view, stops locationClient, then acts on locateAction. Action 1 submits the finished task at the
 * converted position. Action 2 offers a map chooser for directions to the task, or a toast when no
 * destination is known. goHereIcon is made clickable again only on the paths that reach the line
 * after the switch.
 */
package com.bralatix.Play;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.rocomo.R;

final class TaskDetailHandler extends Handler {

	final TaskDetailActivity activity;
	
	TaskDetailHandler(TaskDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		switch( msg.what ) {
			case 343:
				Bundle data = msg.getData();
				if( null != data ) {
					// Done before branching, so every located result ends the progress display and
					// further location updates.
					activity.progressLayout.setVisibility(View.INVISIBLE);
					activity.locationClient.stop();
					
					LatLng curPoint = new LatLng(data.getDouble("latitude"), data.getDouble("longitude"));
					if( 1 == activity.locateAction ) {
						// The located point goes through CoordinateHelper.reflectAcrossGps before
						// its coordinates are submitted.
						LatLng gc = CoordinateHelper.reflectAcrossGps(curPoint);
						TaskDetailActivity.submitFinishTask(activity, gc.latitude, gc.longitude);
						break;
					} else if( 2 == activity.locateAction ) {
						
						// Directions are skipped only when both coordinates equal 777.0, the value
						// TaskInfo starts its coordinates at; if either differs, the chooser is
						// shown.
						if( 777.0 != activity.latitude || 777.0 != activity.longitude ) {
							
							LatLng destPoint = new LatLng(activity.latitude, activity.longitude);
							
							double srcLng = curPoint.longitude;
							double srcLat = curPoint.latitude;
							double dstLng = destPoint.longitude;
							double dstLat = destPoint.latitude;
							
							// Item order is significant: MapChooserListener treats index 0 as the
							// baidumap option and 1 as googlemap.
							final String[] items = new String[] { activity.getString(R.string.baidumap), activity.getString(R.string.googlemap) };
							AlertDialog.Builder chooser = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom))
								.setItems(items, new MapChooserListener(this, srcLat, srcLng, dstLat, dstLng));
							chooser.create().show();
							break;
						} else {
							Toast.makeText(activity, activity.getString(R.string.src_cannotgetdes), Toast.LENGTH_SHORT).show();
						}
					} else {
						break;
					}
				}
				// re-enabled only when there is no location or no destination
				activity.goHereIcon.setClickable(true);
				break;
				
			default:;
		}
		
		super.handleMessage(msg);
	}
}
