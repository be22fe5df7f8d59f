/*
 * Holds a row's ImageView so PicGridAdapter reuses it without repeated findViewById lookups.
 */
package com.bralatix.Recordroute;

import android.widget.ImageView;

/***
 * 
 * ViewHolder类
 * 
 */
final class ViewHolder {
	
	ImageView image;
}
