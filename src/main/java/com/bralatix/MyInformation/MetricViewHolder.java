/*
 * Holds the row views that MetricAdapter looks up once and keeps as the row's tag.
 */
package com.bralatix.MyInformation;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MetricViewHolder {
	TextView metricText;
	ImageView confirmImage;
	LinearLayout lineLayout;
}
