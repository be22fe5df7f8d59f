/*
 * Carries one club summary between screens. Accessors give plain field access, writeToParcel
 * flattens eleven fields, and CREATOR rebuilds the object from the same sequence. The two rely on
 * one shared order, nine strings then two ints, so a field added to the class must be written and
 * read at the same position or every later value shifts.
 */
package com.bralatix.javaBean.Club;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A club in the lists (club/list, club/search); handed between the club screens as the extra "clubInfo".
 */
public class ClubInfo implements Parcelable {
    private String clubId;
    private String clubName;
    private String description;
    private String country;
    private String province;
    private String city;
    private String area;
    /**
     * ClubDetail has no matching field, so this value cannot be filled from a detail object.
     */
    private String address;
    private String logo;
    private int memberCount;
    private int clubType;

    public ClubInfo() {
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getClubType() {
        return clubType;
    }

    public void setClubType(int clubType) {
        this.clubType = clubType;
    }

    @Override
    public int describeContents() {
        // Zero, because only strings and ints go into the parcel and none of them is a file
        // descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is clubId, clubName, description, country, province, city, area, address, logo,
        // then memberCount and clubType, and createFromParcel reads in exactly this order.
        // writeString accepts null, so unset text fields come back as null.
        dest.writeString(clubId);
        dest.writeString(clubName);
        dest.writeString(description);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeString(logo);
        dest.writeInt(memberCount);
        dest.writeInt(clubType);
    }

    /**
     * Must stay public static final and named CREATOR, since Android looks it up by that name to
     * rebuild the object from a parcel.
     */
    public static final Creator<ClubInfo> CREATOR = new Creator<ClubInfo>() {
        @Override
        public ClubInfo createFromParcel(Parcel source) {
            ClubInfo item = new ClubInfo();
            item.clubId = source.readString();
            item.clubName = source.readString();
            item.description = source.readString();
            item.country = source.readString();
            item.province = source.readString();
            item.city = source.readString();
            item.area = source.readString();
            item.address = source.readString();
            item.logo = source.readString();
            // The two ints come after all nine strings; reading them earlier would consume data
            // meant for a string.
            item.memberCount = source.readInt();
            item.clubType = source.readInt();
            return item;
        }

        @Override
        public ClubInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects
            // for arrays.
            return new ClubInfo[size];
        }
    };
}
