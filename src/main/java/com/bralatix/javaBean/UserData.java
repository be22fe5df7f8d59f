/*
 * Holds the signed-in user's profile as plain fields with getters and setters. No value is checked
 * or derived here, so whatever the caller stores is read back unchanged. The distance unit is the
 * only field that starts with a value other than the type's default.
 */
package com.bralatix.javaBean;

import com.bralatix.util.DistanceUnit;

/**
 * The logged-in user's profile, kept in AppConfig.userData.
 */
public class UserData {

    private String userName;
    private String userId;
    private String avatar;
    private int userLevel;
    private int money;
    private int userType;
    /**
     * Stored as given, with no range or scale fixed here, so every writer and reader must agree on
     * whether it is a fraction or a percentage.
     */
    private double nextLevelPercent;
    /**
     * Starts as DistanceUnit.KM so a profile has a unit before one is set; setMetric does no
     * check, so passing null clears it.
     */
    private DistanceUnit metric = DistanceUnit.KM;
    private String levelName;
    private int noteNum;
    private int messageNum;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public double getNextLevelPercent() {
        return nextLevelPercent;
    }

    public void setNextLevelPercent(double nextLevelPercent) {
        this.nextLevelPercent = nextLevelPercent;
    }

    public DistanceUnit getMetric() {
        return metric;
    }

    public void setMetric(DistanceUnit metric) {
        this.metric = metric;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setNoteNum(int noteNum) {
        this.noteNum = noteNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }
}
