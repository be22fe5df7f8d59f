/*
 * Response whose data is the recordroute ClubMemberList, so members are reached through
 * getData().getData(), as in GetClubMemberListResponse.
 */
package com.bralatix.javaBean.Search;

import com.bralatix.javaBean.ResponseBean;
import com.bralatix.javaBean.recordroute.ClubMemberList;

public class GetUserListResponse extends ResponseBean {
    private ClubMemberList data;

    public ClubMemberList getData() {
        return data;
    }

    public void setData(ClubMemberList data) {
        this.data = data;
    }
}
