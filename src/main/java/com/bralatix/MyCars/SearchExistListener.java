/*
 * Click listener for a device row that already exists. It only shows the mycar_search_exist toast,
 * using the adapter's activity field as the context.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.rocomo.R;

/**
 * 该监听器用于设备已存在适配器
 */
final class SearchExistListener implements  View.OnClickListener{
	
	private DeviceListAdapter activity;

	SearchExistListener(DeviceListAdapter activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(activity.activity, R.string.mycar_search_exist, Toast.LENGTH_SHORT).show();
	}

}
