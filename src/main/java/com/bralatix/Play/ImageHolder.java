package com.bralatix.Play;

import android.widget.ImageView;

/**
 * Caches the avatar view for AvatarLoadListener.
 */
final class ImageHolder {

	ImageView imageView;
	
	/**
	 * Private, so only code inside this class can create instances.
	 */
	private ImageHolder() {
		super();
	}
}
