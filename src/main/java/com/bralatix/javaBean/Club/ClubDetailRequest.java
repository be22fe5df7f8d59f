package com.bralatix.javaBean.Club;

import com.bralatix.javaBean.RequestBean;

/**
 * The data of club/detail: the club asked for.
 */
public class ClubDetailRequest extends RequestBean {
    private String clubId;

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }
}
