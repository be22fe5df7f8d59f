/*
 * Caches one grid cell's views; getView stores it as the cell's tag.
 */
package com.bralatix.MyCars.grid;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {
    ImageView		icon;

    RelativeLayout	itemLayout;
    
    TextView		title;
}
