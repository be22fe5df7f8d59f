/*
 * Holds one comment on a shared article: its author, an optional reply target, the content, ids
 * and display flags. The constructor sets every String field except userNameColor to an empty
 * string and both ints to 0. That lets getCreateTime test for empty text without a null check.
 * getCreateTime is the only member with logic: it turns the stored timestamp into a shortened
 * display string through DeviceInfo.
 */
package com.bralatix.javaBean.Share;

import com.bralatix.util.DeviceInfo;

import java.text.ParseException;

public class CommentData {
    private String userName;
    private String userId;
    private String avatar;
    private String createTime;
    private String replyToUserId;
    private String replyToUserName;
    private String replyToAvatar;
    private String commentContent;
    private String shareArticleCommentId;
    private int userType;
    private int isCrown;
    /**
     * Not set in the constructor, so it stays null until setUserNameColor is called, unlike the
     * other Strings.
     */
    private String userNameColor;

    public CommentData() {
        userName = "";
        userId = "";
        avatar = "";
        createTime = "";
        replyToUserId = "";
        replyToUserName = "";
        replyToAvatar = "";
        commentContent = "";
        shareArticleCommentId = "";
        userType = 0;
        isCrown=0;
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



    /**
     * An empty createTime is returned unchanged. Otherwise the value goes to
     * DeviceInfo.formatDateTime, each T becomes two spaces, and only the characters at indexes 5
     * to 16 are kept, twelve in all. The formatted text must therefore be at least 17 characters
     * long, or substring throws. If parsing throws ParseException, the current date and time from
     * DeviceInfo is returned with the same T replacement but without the trim. A null createTime
     * throws at the equals call.
     */
    public String getCreateTime() {
        if (!createTime.equals("")) {
            String sd = "";
            try {
                sd = DeviceInfo.formatDateTime(createTime).replace("T", "  ");
            } catch (ParseException e) {
                e.printStackTrace();
                return DeviceInfo.currentDateTime().replace("T", "  ");
            }
            sd = sd.substring(5, 17);

            return sd;
        }
        return createTime;
    }

    /**
     * Stored raw; formatting happens only when getCreateTime reads the value.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(String replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }

    public String getReplyToAvatar() {
        return replyToAvatar;
    }

    public void setReplyToAvatar(String replyToAvatar) {
        this.replyToAvatar = replyToAvatar;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getShareArticleCommentId() {
        return shareArticleCommentId;
    }

    public void setShareArticleCommentId(String shareArticleCommentId) {
        this.shareArticleCommentId = shareArticleCommentId;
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

    public void setIsCrown(int isCrown) {
        this.isCrown = isCrown;
    }

    public String getUserNameColor() {
        return userNameColor;
    }

    public void setUserNameColor(String userNameColor) {
        this.userNameColor = userNameColor;
    }
}
