/*
 * Describes one club member through plain accessors with no checks. clubMemberId and userId are
 * kept as separate fields and neither is derived from the other.
 */
package com.bralatix.javaBean.Club;

/**
 * One member of a club.
 */
public class ClubMember {
    private String clubMemberId;
    private String userId;
    private String userName;
    private String avatar;
    /**
     * An int code given no meaning here; 0 when never set.
     */
    private int userType;

    public String getClubMemberId() {
        return clubMemberId;
    }

    public void setClubMemberId(String clubMemberId) {
        this.clubMemberId = clubMemberId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
