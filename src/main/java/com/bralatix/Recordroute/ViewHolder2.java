/*
 * Caches the views of one inflated item_record_route row. RecordRouteAdapter stores it as the
 * row's tag so getView can reach the views without calling findViewById again.
 */
package com.bralatix.Recordroute;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

final class ViewHolder2 {
	TextView nameView;
	TextView distanceView;
	TextView timeView;
	TextView createTimeView;
	SwipeLayout swipeLayout;
	ImageView  headView;
	RelativeLayout detailLayout;
	LinearLayout bottomLayout;
}
