/*
 * Caches one grid cell's child views, kept as the view's tag by PicGridAdapter.
 */
package com.bralatix.Share;

import android.widget.ImageView;
import android.widget.ProgressBar;

final class ItemViewHolder {
	ImageView picImage;
	ImageView stateIcon;
	ImageView videoIcon;
	ProgressBar progressBar;
}
