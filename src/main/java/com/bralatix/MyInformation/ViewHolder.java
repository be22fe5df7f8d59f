/*
 * Holds one row's serial TextView and delete button, so recycled rows skip findViewById.
 */
package com.bralatix.MyInformation;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 设备绑定列表项的控件缓存
 */
final class ViewHolder {
	TextView snView;
	ImageButton deleteButton;
	
	private ViewHolder() {
	}
	
	ViewHolder(byte paramByte) {
		this();
	}
}
