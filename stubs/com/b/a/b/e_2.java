// Stand-in name for Universal Image Loader's DisplayImageOptions.Builder: hands on to the real one.
package com.b.a.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class e_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	/** showImageOnLoading */
	public e_2 a(int imageRes) {
		builder.showImageOnLoading(imageRes);
		return this;
	}

	/** showImageForEmptyUri */
	public e_2 b(int imageRes) {
		builder.showImageForEmptyUri(imageRes);
		return this;
	}

	/** showImageOnFail */
	public e_2 c(int imageRes) {
		builder.showImageOnFail(imageRes);
		return this;
	}

	/** cacheInMemory */
	public e_2 b() {
		builder.cacheInMemory(true);
		return this;
	}

	/** cacheOnDisk */
	public e_2 c() {
		builder.cacheOnDisk(true);
		return this;
	}

	/** considerExifParams */
	public e_2 a(boolean consider) {
		builder.considerExifParams(consider);
		return this;
	}

	/** imageScaleType */
	public e_2 d(ImageScaleType type) {
		builder.imageScaleType(type);
		return this;
	}

	/** bitmapConfig */
	public e_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	/** decodingOptions */
	public e_2 a(BitmapFactory.Options options) {
		builder.decodingOptions(options);
		return this;
	}

	/** resetViewBeforeLoading */
	public e_2 a() {
		builder.resetViewBeforeLoading(true);
		return this;
	}

	/** displayer */
	public e_2 a(BitmapDisplayer displayer) {
		builder.displayer(displayer);
		return this;
	}

	/** build */
	public d_2 d() {
		return new d_2(builder.build());
	}
}
