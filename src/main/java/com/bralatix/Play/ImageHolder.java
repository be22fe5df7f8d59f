/*
 * Caches the ImageView of one item so AvatarLoadListener can write a bitmap into it.
 */
package com.bralatix.Play;

import android.widget.ImageView;

final class ImageHolder {

	ImageView imageView;
	
	ImageHolder() {
		super();
	}
}
