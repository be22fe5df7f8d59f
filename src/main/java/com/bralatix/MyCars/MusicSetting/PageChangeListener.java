/*
 * Keeps the activity's currentPage in step with the ViewPager and refreshes the tabs on each
 * selection.
 */
package com.bralatix.MyCars.MusicSetting;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    private MusicAlbumActivity activity;

    PageChangeListener(final MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int arg0) {
        // currentPage counts from 1, so pager index 0 stores 1.
        this.activity.currentPage = (arg0 + 1);
        this.activity.updateTabs();
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) { }

    @Override
    public final void onPageScrollStateChanged(int arg0) { }
}
