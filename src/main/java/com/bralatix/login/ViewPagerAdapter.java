/*
 * Pages through a caller-supplied list of ready-made views; each page's key object is its view, so
 * isViewFromObject compares identity. instantiateItem inserts the view at child index 0 of the
 * pager and destroyItem removes it again, and a null list means zero pages.
 */
package com.bralatix.login;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public final class ViewPagerAdapter extends PagerAdapter
{
	private ArrayList<View> views;
	
	public ViewPagerAdapter(ArrayList<View> views)
	{
		this.views = views;
	}

	@Override
	public int getCount() 
	{
		return views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(View v, int positions) 
	{
		((ViewPager) v).addView(views.get(positions), 0);	
		return views.get(positions);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	@Override
	public void destroyItem(View v, int position, Object arg2) 
	{
		((ViewPager) v).removeView(views.get(position));
	}

}
