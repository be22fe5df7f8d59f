/*
 * Plain data holder for one club message as both the greenDAO table and the app use it;
 * ClubMessageDao builds it with the empty constructor and fills each field through the setters,
 * while the full constructor sets all nine fields at once. Nullable columns map to reference
 * types, so createTime and messageType may be null while userType is a plain int.
 */
package com.bralatix.ble.dao;

import java.util.Date;

/**
 * One club chat message, kept in the club's local database (ClubMessageDao) under the server's
 * clubMessageId. messageType: 1 text, 2 image, 3 video, 4 red packet.
 */
public class ClubMessage {
    /**
     * Being a long primitive, the key is never null; a message whose id was never set has id 0.
     */
    private long clubMessageId;
    private String clubId;
    private Date createTime;
    private String messageContent;
    /**
     * Integer so that a NULL MESSAGE_TYPE column can come back as null.
     */
    private Integer messageType;
    /**
     * Stored in a NOT NULL column, so a plain int that defaults to 0.
     */
    private int userType;
    private String avatar;
    private String userName;
    private String userId;

    public ClubMessage() {
    }

    public ClubMessage(long clubMessageId, String clubId, Date createTime, String messageContent,
            Integer messageType, int userType, String avatar, String userName, String userId) {
        this.clubMessageId = clubMessageId;
        this.clubId = clubId;
        this.createTime = createTime;
        this.messageContent = messageContent;
        this.messageType = messageType;
        this.userType = userType;
        this.avatar = avatar;
        this.userName = userName;
        this.userId = userId;
    }

    public long getClubMessageId() {
        return clubMessageId;
    }

    public void setClubMessageId(long clubMessageId) {
        this.clubMessageId = clubMessageId;
    }

    /** The id as the server's send reply gives it (ClubSendData), a number in a string. */
    public void setClubMessageId(String clubMessageId) {
        // Long.parseLong throws NumberFormatException for null, empty or non-numeric text, e.g.
        // "123" gives 123 but "12a" throws.
        this.clubMessageId = Long.parseLong(clubMessageId);
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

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
}
