/*
 * Click handler for the decline area shown when an applicant row is swiped. It posts a message
 * with what 1, arg1 set to the row position and obj set to the applicant to the adapter's handler.
 */
package com.bralatix.club;

import android.os.Message;
import android.view.View;

import com.bralatix.javaBean.Club.ClubApplyMember;

final class ApplyDeclineClickListener implements View.OnClickListener {
    private ClubApplyMemberAdapter adapter;
    private int position;
    private ClubApplyMember member;

    ApplyDeclineClickListener(ClubApplyMemberAdapter paramClubApplyMemberAdapter, int paramInt,
                              ClubApplyMember paramClubApplyMember) {
        this.adapter = paramClubApplyMemberAdapter;
        this.position = paramInt;
        this.member = paramClubApplyMember;
    }

    /**
     * This sends whatever the state is, but the adapter only attaches this listener to rows whose
     * state is not 2.
     */
    public final void onClick(View paramView) {
        Message localMessage = this.adapter.handler.obtainMessage();
        localMessage.arg1 = this.position;
        localMessage.obj = this.member;
        localMessage.what = 1;
        this.adapter.handler.sendMessage(localMessage);
    }
}
