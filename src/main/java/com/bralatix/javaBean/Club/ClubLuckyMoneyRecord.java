package com.bralatix.javaBean.Club;

/**
 * One row of a red packet's takers, or of my received and sent records: who, when, how many coins,
 * and whether it was the best luck (isBest 1).
 */
public class ClubLuckyMoneyRecord {
    private String avatar;
    private String username;
    private String recordTime;
    private int luckymoney;
    private int isBest;

    public ClubLuckyMoneyRecord(String avatar, String username, String recordTime, int luckymoney, int isBest) {
        this.avatar = avatar;
        this.username = username;
        this.recordTime = recordTime;
        this.luckymoney = luckymoney;
        this.isBest = isBest;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public int getLuckymoney() {
        return luckymoney;
    }

    public int getIsBest() {
        return isBest;
    }
}
