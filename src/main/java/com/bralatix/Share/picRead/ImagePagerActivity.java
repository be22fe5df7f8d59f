/*
 * Shows image URLs full screen, one page each, starting at a requested page; the adapter builds
 * pages and the page-change listener keeps the label current.
 */
package com.bralatix.Share.picRead;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bralatix.util.BaseActivity;
import com.rocomo.R;

/**
 * 全屏图片浏览："image_urls" 图片地址，"image_index" 首先显示的一张
 */
public class ImagePagerActivity extends BaseActivity {
	ViewPager viewPager;
	TextView indicatorText;
	String[] urls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);

		urls = getIntent().getStringArrayExtra("image_urls");
		// A missing extra becomes an empty array, so urls.length needs no null check.
		if (urls == null)
			urls = new String[0];
		int index = getIntent().getIntExtra("image_index", 0);

		viewPager = (ViewPager) findViewById(R.id.image_pager);
		indicatorText = (TextView) findViewById(R.id.image_indicator);
		viewPager.setAdapter(new ImagePagerAdapter(this, urls));
		viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
		// An out-of-range index leaves the first page, e.g. index 5 with three URLs shows 1 of 3.
		if (index >= 0 && index < urls.length)
			viewPager.setCurrentItem(index);
		// Staying on page 0 raises no page change, so the starting label is set here.
		showIndicator(viewPager.getCurrentItem());
	}

	/*
	 * 显示 "当前/总数"
	 */
	void showIndicator(int position) {
		indicatorText.setText(getString(R.string.image_pager_indicator,
				position + 1, urls.length));
	}
}
