/*
 * Holds the values of one ranking row as plain fields with package-visible accessors. Nothing is
 * computed or checked, so each getter returns what the last setter stored, or the Java default
 * (null, 0 or 0.0) if no setter ran.
 */
package com.bralatix.MyInformation.useralbum;

/**
 * 排行榜的一行：用户、车型、里程和名次。
 * Item type 1 is the user's own row (detail layout), any other value a plain list row.
 */
final class PictureUploadCallback {
    private String userId;
    private String title;
    private String userName;
    private String avatar;
    private int userType;
    /**
     * A double, so fractional values are kept exactly as set.
     */
    private double mileage;
    private int rank;
    /**
     * Defaults to 0, so a row counts as a plain list row until it is set to 1.
     */
    private int itemType;
    private String carName;
    /**
     * Stored as text rather than a number, so it passes through unchanged.
     */
    private String rankPercentage;

    String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    void setTitle(String title) {
        this.title = title;
    }

    String getUserName() {
        return userName;
    }

    void setUserName(String userName) {
        this.userName = userName;
    }

    String getAvatar() {
        return avatar;
    }

    void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    int getUserType() {
        return userType;
    }

    void setUserType(int userType) {
        this.userType = userType;
    }

    double getMileage() {
        return mileage;
    }

    void setMileage(double mileage) {
        this.mileage = mileage;
    }

    int getRank() {
        return rank;
    }

    void setRank(int rank) {
        this.rank = rank;
    }

    int getItemType() {
        return itemType;
    }

    void setItemType(int itemType) {
        this.itemType = itemType;
    }

    String getCarName() {
        return carName;
    }

    void setCarName(String carName) {
        this.carName = carName;
    }

    String getRankPercentage() {
        return rankPercentage;
    }

    void setRankPercentage(String rankPercentage) {
        this.rankPercentage = rankPercentage;
    }
}
