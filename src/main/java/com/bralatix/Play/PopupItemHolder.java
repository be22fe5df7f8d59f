/*
 * Caches the icon and text views of one pop_select_item row, so PopupMenuAdapter can skip
 * findViewById on reused rows.
 */
package com.bralatix.Play;

import android.widget.ImageView;
import android.widget.TextView;

final class PopupItemHolder {
	ImageView icon;
	TextView text;
}
