/*
 * Holds one like with plain accessors. The constructor gives four text fields empty-string
 * defaults, while isCrown and userNameColor have getters but no setters, so only field-level
 * filling can change them.
 */
package com.bralatix.javaBean.Share;

/**
 * One like on a share: who liked it and when. Filled by Gson from the like list.
 */
public class LikeData {
    private String userName;
    private String userId;
    private String avatar;
    private String createTime;
    private int userType;
    private int isCrown;
    /**
     * Null when never filled, unlike the four defaulted strings, so callers reading it need a null
     * check.
     */
    private String userNameColor;

    /**
     * The empty strings make these four getters return "" rather than null, unless something later
     * assigns null.
     */
    public LikeData() {
        userName = "";
        userId = "";
        avatar = "";
        createTime = "";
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getIsCrown() {
        return isCrown;
    }

    public String getUserNameColor() {
        return userNameColor;
    }
}
