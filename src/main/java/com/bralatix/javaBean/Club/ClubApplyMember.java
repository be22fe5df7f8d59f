/*
 * Carries one join request between Android components. Getters and setters give plain access,
 * writeToParcel flattens the nine fields, and CREATOR rebuilds an object from the same sequence.
 * Both sides share one fixed order, five strings then four ints, so the two methods must change
 * together.
 */
package com.bralatix.javaBean.Club;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request to join one of my clubs; state 2 once agreed.
 */
public class ClubApplyMember implements Parcelable {
    private String clubId;
    private String clubName;
    private String userId;
    private String userName;
    private String avatar;
    private int userType;
    private int age;
    private int sex;
    private int state;

    public ClubApplyMember() {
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

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors, which matches the code since only
        // strings and ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in createFromParcel. Adding, removing or
        // reordering a field on one side only shifts every later value, so an int would be read
        // where a string was written.
        dest.writeString(clubId);
        dest.writeString(clubName);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeInt(userType);
        dest.writeInt(age);
        dest.writeInt(sex);
        dest.writeInt(state);
    }

    /**
     * Android finds this through the public static field named CREATOR when unparcelling, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<ClubApplyMember> CREATOR = new Creator<ClubApplyMember>() {
        @Override
        public ClubApplyMember createFromParcel(Parcel source) {
            // The empty constructor leaves every field at its default, then each read fills the
            // field that was written at the same position.
            ClubApplyMember item = new ClubApplyMember();
            item.clubId = source.readString();
            item.clubName = source.readString();
            item.userId = source.readString();
            item.userName = source.readString();
            item.avatar = source.readString();
            item.userType = source.readInt();
            item.age = source.readInt();
            item.sex = source.readInt();
            item.state = source.readInt();
            return item;
        }

        @Override
        public ClubApplyMember[] newArray(int size) {
            return new ClubApplyMember[size];
        }
    };
}
