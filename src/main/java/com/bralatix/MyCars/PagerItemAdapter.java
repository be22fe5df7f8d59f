/*
 * Feeds the car pages of the host fragment to a ViewPager. Each page is the view of an entry in
 * host.carViews, and that same view is both the added child and the key object.
 */
package com.bralatix.MyCars;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class PagerItemAdapter extends PagerAdapter
{
  private MyCarsFragment host;

  PagerItemAdapter (MyCarsFragment host)
  {
    this.host = host;
  }

  @Override
  public boolean isViewFromObject (View view, Object object)
  {
    // Identity works because instantiateItem returns the same view it adds.
    return (view == object);
  }

  @Override
  public int getCount ()
  {
    // Reads the list live, so the page count follows whatever carViews holds at the time.
    return host.carViews.size ();
  }

  @Override
  public Object instantiateItem (View container, int position)
  {
    ((ViewPager) container).addView (host.carViews.get (position).getView ());
    return host.carViews.get (position).getView ();
  }

  @Override
  public int getItemPosition (Object object)
  {
    // The PagerAdapter default reports POSITION_UNCHANGED, so existing pages are not re-created
    // when the list changes.
    return super.getItemPosition (object);
  }

  @Override
  public void destroyItem (View container, int position, Object object)
  {
    // Guards cover a null list, a position past a shrunken list and a null view; in each case
    // nothing is removed.
    if (host.carViews != null)
    {
      if (position < host.carViews.size ())
      {
        if (host.carViews.get (position).getView () != null)
        {
          ((ViewPager) container).removeView (host.carViews.get (position)
                                                           .getView ());
        }
      }
    }
  }
}
