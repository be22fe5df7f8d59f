/*
 * Click handler on an applicant's avatar that opens AlbumActivity for that user. It passes userId,
 * userName and avatar as string extras in a Bundle and starts the activity from the adapter's
 * activity.
 */
package com.bralatix.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.javaBean.Club.ClubApplyMember;

final class MemberAlbumClickListener implements View.OnClickListener {
    private ClubApplyMemberAdapter adapter;
    private ClubApplyMember member;

    MemberAlbumClickListener(
            ClubApplyMemberAdapter paramClubApplyMemberAdapter,
            ClubApplyMember paramClubApplyMember) {
        this.adapter = paramClubApplyMemberAdapter;
        this.member = paramClubApplyMember;
    }

    public final void onClick(View paramView) {
        // Values are read from the applicant when the click happens, not when the listener was
        // made; null fields go into the bundle as null.
        Intent localIntent = new Intent(this.adapter.activity, AlbumActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putString("userId", this.member.getUserId());
        localBundle.putString("userName", this.member.getUserName());
        localBundle.putString("avatar", this.member.getAvatar());
        localIntent.putExtras(localBundle);
        this.adapter.activity.startActivity(localIntent);
    }
}
