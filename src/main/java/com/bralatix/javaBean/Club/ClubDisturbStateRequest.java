/*
 * Request that adds a club id and an int isDisturb flag to RequestBean; both are stored as given,
 * with no checks.
 */
package com.bralatix.javaBean.Club;

import com.bralatix.javaBean.RequestBean;

public class ClubDisturbStateRequest extends RequestBean {
    private String clubId;
    /**
     * This is a plain int, so it reads 0 until setIsDisturb is called.
     */
    private int isDisturb;

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public int getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }
}
