/*
 * Maps a tap in the route screen's menu list to an action. Rows 0 to 2 post messages 1 to 3 to
 * activity.handler, which MyRouteMessageHandler turns into route modes 1 to 3, and close
 * popupWindow. Row 3 closes it and opens SelectTimeActivity for a result with request code 1.
 * Other rows do nothing.
 */
package com.bralatix.MyCars.GoogleMap;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.MyCars.Map.SelectTimeActivity;

final class MyRouteMenuItemClickListener implements AdapterView.OnItemClickListener
{

	private MyrouteActivityWithGoogle activity = null;

	MyRouteMenuItemClickListener(MyrouteActivityWithGoogle activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> v, View view, int position, long id)
	{
		switch (position)
		{
		case 0:
			Message msg = new Message();
			msg.what = 1;
			activity.handler.sendMessage(msg);
			activity.popupWindow.dismiss();
			break;
		case 1:
			msg = new Message();
			msg.what = 2;
			activity.handler.sendMessage(msg);
			activity.popupWindow.dismiss();
			break;
		case 2:
			msg = new Message();
			msg.what = 3;
			activity.handler.sendMessage(msg);
			activity.popupWindow.dismiss();
			break;
		case 3:
			activity.popupWindow.dismiss();
			Intent it = new Intent(activity, SelectTimeActivity.class);
			activity.startActivityForResult(it, 1);
			break;
		default:
			break;
		}
	}
}
