/*
 * Applies a successful club detail response to ClubDetailActivity. It stores the detail, copies
 * its fields into clubInfo and the header views, starts the logo load, and sets the member count
 * and mute switch. It then decides whether the current user manages the club and refreshes the
 * member adapter. A non-success code or null data changes nothing except hiding the progress
 * layout.
 */
package com.bralatix.club;

import android.view.View;
import com.android.volley.Response;
import com.bralatix.javaBean.Club.ClubDetailResponse;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

final class ClubDetailResponseListener implements Response.Listener {
    /**
     * Package-visible so ClubLogoLoadListener can reach the activity through this listener.
     */
    final ClubDetailActivity activity;

    ClubDetailResponseListener(ClubDetailActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(Object paramObject) {
        ClubDetailResponse localClubDetailResponse = (ClubDetailResponse) paramObject;
        // Progress is hidden before the code check, so it also goes away on failure codes.
        this.activity.progressLayout.setVisibility(View.GONE);
        if (localClubDetailResponse.getCode().equals(AppConfig.SUCCESS_CODE)) {
            if (localClubDetailResponse.getData() != null) {
                this.activity.detail = localClubDetailResponse.getData();
                // Kept in its own field because updateJoinState below takes it together with
                // isManager.
                this.activity.joinStatus = this.activity.detail.getIsMember();
                this.activity.clubInfo.setClubName(this.activity.detail.getClubName());
                this.activity.clubNameView.setText(this.activity.detail.getClubName());
                this.activity.clubInfo.setDescription(this.activity.detail.getDescription());
                this.activity.clubInfo.setProvince(this.activity.detail.getProvince());
                this.activity.clubInfo.setCity(this.activity.detail.getCity());
                this.activity.clubInfo.setArea(this.activity.detail.getArea());
                this.activity.clubInfo.setCountry(this.activity.detail.getCountry());
                this.activity.clubInfo.setLogo(this.activity.detail.getLogo());
                this.activity.clubInfo.setMemberCount(this.activity.detail.getMemberCount());
                this.activity.introductionView.setText("" + this.activity.detail.getDescription());
                // The place text is built by d.a from the activity and the four location parts.
                this.activity.placeView.setText(com.handmark.pulltorefresh.library.d.a(this.activity,
                        this.activity.detail.getCountry(), this.activity.detail.getProvince(),
                        this.activity.detail.getCity(), this.activity.detail.getArea()));

                // The member list is read from the nested member list and used below without a
                // null check, so the response must carry it.
                this.activity.members = this.activity.detail.getMemberList().getData();
                // The logo loads only for a non-blank URL. The bitmap goes to
                // ClubLogoLoadListener, which shows it and updates the background.
                if ((this.activity.detail.getLogo() != null)
                        && (!this.activity.detail.getLogo().trim().equals(""))) {
                    this.activity.imageLoader.a(this.activity.detail.getLogo(),
                            this.activity.displayOptions, new ClubLogoLoadListener(this));
                }

                this.activity.memberNumView.setText(this.activity.detail.getMemberCount() + this.activity.getString(R.string.people));
                // isDisturb 0 sets the mute toggle on; any other value sets it off.
                this.activity.muteToggle.setChecked(this.activity.detail.getIsDisturb() == 0);
                // With an empty member list, isManager keeps whatever value it already had.
                if (this.activity.members.size() != 0) {
                    // the first member in the list is the club's manager
                    if (this.activity.members.get(0).getUserId().equals(AppConfig.userData.getUserId()))
                        this.activity.isManager = true;

                    else {
                        this.activity.isManager = false;
                    }
                }

                // Called after isManager is settled so the join controls reflect both values.
                this.activity.updateJoinState(this.activity.joinStatus, this.activity.isManager);

                // The adapter's getCount returns the count set here, not the list size, so both
                // the list and the count are set before notifying.
                this.activity.memberAdapter.setMembers(this.activity.members);
                this.activity.memberAdapter.setCount(this.activity.members.size());
                this.activity.memberAdapter.notifyDataSetChanged();
            }

        }
    }
}
