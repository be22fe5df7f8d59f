/*
 * Pairs a club id with a count through plain accessors. count is 0 until set, and nothing here
 * stops it going negative.
 */
package com.bralatix.javaBean.Club;

/**
 * A club's unread message count.
 */
public class ClubUnReadMessageCount {
    private String clubId;
    private int count;

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
