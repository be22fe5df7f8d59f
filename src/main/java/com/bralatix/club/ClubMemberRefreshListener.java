/*
 * Starts a fresh ClubMemberRefreshTask from a() and a fresh ClubMemberLoadMoreTask from b(). Both
 * tasks are bound to the same ClubMemberActivity.
 */
package com.bralatix.club;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m_2;

final class ClubMemberRefreshListener implements m_2<ListView> {
    private ClubMemberActivity activity;

    ClubMemberRefreshListener(ClubMemberActivity activity) {
        super();
        this.activity = activity;
    }

    public final void a() {
        new ClubMemberRefreshTask(activity, (byte) 0)
                .execute();
    }

    public final void b() {
        new ClubMemberLoadMoreTask(activity, (byte) 0)
                .execute();
    }
}
