package com.bralatix.util;

import android.widget.ImageView;

/**
 * Sets up an image shown in a chat bubble: it keeps its aspect ratio inside the size it was given.
 */
public final class ImageUtil
{
	public static void setup(ImageView imageView)
	{
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
}
