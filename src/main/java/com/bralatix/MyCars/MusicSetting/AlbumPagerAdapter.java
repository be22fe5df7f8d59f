/*
 * Feeds a ViewPager from the activity's fragments list. The list is read again on every call, so
 * the page count and the pages follow that shared list as it changes.
 */
package com.bralatix.MyCars.MusicSetting;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class AlbumPagerAdapter extends FragmentPagerAdapter {
    /**
     * Owner of the fragment list. getItem indexes it directly, so an index past its size throws.
     */
    private MusicAlbumActivity activity;

    public AlbumPagerAdapter(final MusicAlbumActivity activity, final FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(final int index) {
        return this.activity.fragments.get(index);
    }

    @Override
    public final int getCount() {
        return this.activity.fragments.size();
    }
}
