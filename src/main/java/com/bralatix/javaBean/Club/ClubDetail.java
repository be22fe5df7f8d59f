/*
 * Holds one club's full description, set field by field through plain accessors with no logic or
 * checks. Unlike ClubInfo it is not Parcelable and has no clubId or address. It adds the caller's
 * membership and do-not-disturb flags plus the member list.
 */
package com.bralatix.javaBean.Club;

/**
 * One club as the server describes it (club/detail); the first member is its manager.
 */
public class ClubDetail {
    /**
     * An int flag rather than a boolean. This class gives its values no meaning, so callers
     * compare against whatever the source supplies; it is 0 when never set.
     */
    private int isMember;
    private String clubName;
    private String description;
    private String country;
    private String province;
    private String city;
    private String area;
    private String logo;
    private int memberCount;
    private int isDisturb;
    /**
     * Null until set, so reading the first member needs a null check first.
     */
    private MemberList memberList;

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getIsDisturb() {
        return isDisturb;
    }

    public void setIsDisturb(int isDisturb) {
        this.isDisturb = isDisturb;
    }

    public MemberList getMemberList() {
        return memberList;
    }

    public void setMemberList(MemberList memberList) {
        this.memberList = memberList;
    }

}
