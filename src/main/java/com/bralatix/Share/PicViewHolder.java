/*
 * Kept as a cell's tag so SharePicAdapter looks up its ImageView once per inflation.
 */
package com.bralatix.Share;

import android.widget.ImageView;

/**
 * View持有者
 */
final class PicViewHolder {
	ImageView imageView;
}
