/*
 * Response wrapper carrying a ClubMemberList, so the member entries are reached at
 * getData().getData().
 */
package com.bralatix.javaBean.recordroute;

import com.bralatix.javaBean.ResponseBean;

public class GetClubMemberListResponse extends ResponseBean {
    private ClubMemberList data;

    public ClubMemberList getData() {
        return data;
    }

    public void setData(ClubMemberList data) {
        this.data = data;
    }
}
