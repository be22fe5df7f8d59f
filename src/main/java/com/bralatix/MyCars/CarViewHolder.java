/*
 * Keeps the views of one row in the car-management list so they are looked up only once per row.
 */
package com.bralatix.MyCars;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 车辆管理列表项控件
 */
final class CarViewHolder {
    TextView typeView;
    TextView nameView;
    LinearLayout slideLayout;
    ImageButton modifyButton;
    ImageButton deleteButton;
}
