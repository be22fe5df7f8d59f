/*
 * Item click handler for the member list: whichever cell is tapped, it opens ClubMemberActivity
 * with the club's clubInfo as a parcelable and the current isManager flag.
 */
package com.bralatix.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class MemberItemClickListener implements AdapterView.OnItemClickListener {
    private ClubDetailActivity activity;

    MemberItemClickListener(ClubDetailActivity paramClubDetailActivity) {
        this.activity = paramClubDetailActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        Intent localIntent = new Intent(this.activity, ClubMemberActivity.class);
        Bundle localBundle = new Bundle();
        // clubInfo and isManager are read at click time, so they reflect the latest detail
        // response applied to the activity.
        localBundle.putParcelable("clubInfo", this.activity.clubInfo);
        localBundle.putBoolean("isManager", this.activity.isManager);
        localIntent.putExtras(localBundle);
        this.activity.startActivity(localIntent);
    }
}
