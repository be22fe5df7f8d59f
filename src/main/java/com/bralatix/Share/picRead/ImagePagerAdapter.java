/*
 * Supplies ImagePagerActivity's pages: each page is a fresh full-size ImageView that finishes the
 * activity when tapped, is added to the pager, and has its URL passed with one shared options
 * object to f_2.a().a.
 */
package com.bralatix.Share.picRead;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.rocomo.R;

/**
 * 每页一张图片，点击图片关闭浏览
 */
final class ImagePagerAdapter extends PagerAdapter {
	private ImagePagerActivity activity;
	private String[] urls;
	private d_2 options;

	ImagePagerAdapter(ImagePagerActivity activity, String[] urls) {
		this.activity = activity;
		this.urls = urls;
		// The options are built once here and reused by every page.
		options = new e_2().b(R.color.qiangray).c(R.color.qiangray).b().c().a(true)
				.d(com.b.a.b.a.e.f)
				.a(Bitmap.Config.RGB_565).d();
	}

	@Override
	public final int getCount() {
		return urls.length;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the ImageView itself as the page key, so identity comparison is
		// enough, and destroyItem removes that same view.
		return view == object;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(new ClosePagerClickListener(activity));
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		f_2.a().a(urls[position], imageView, options);
		return imageView;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
