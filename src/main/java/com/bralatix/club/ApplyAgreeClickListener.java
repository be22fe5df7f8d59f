/*
 * Click handler for an applicant's agree button. It forwards the applicant and its list position
 * to the adapter's handler as a message with what 2, so the code that handles that message decides
 * what agreeing does.
 */
package com.bralatix.club;

import android.os.Message;
import android.view.View;

import com.bralatix.javaBean.Club.ClubApplyMember;

final class ApplyAgreeClickListener implements View.OnClickListener {
    private ClubApplyMemberAdapter adapter;
    private ClubApplyMember member;
    private int position;

    ApplyAgreeClickListener(ClubApplyMemberAdapter paramClubApplyMemberAdapter, ClubApplyMember paramClubApplyMember,
                            int paramInt) {
        this.adapter = paramClubApplyMemberAdapter;
        this.member = paramClubApplyMember;
        this.position = paramInt;
    }

    public final void onClick(View paramView) {
        // The adapter renders state 2 as already agreed, so tapping the button again sends
        // nothing.
        if (this.member.getState() != 2) {
            Message localMessage = this.adapter.handler.obtainMessage();
            localMessage.arg1 = this.position;
            localMessage.obj = this.member;
            localMessage.what = 2;
            this.adapter.handler.sendMessage(localMessage);
        }
    }
}
