/*
 * Holds one shared article for display: author details, text content, like and comment counts,
 * several int flags and a list of attached pictures. The constructor sets every String field to an
 * empty string and every int to 0, but leaves attachmentList null, so readers must handle a
 * missing list. getCreateTime works like the one in CommentData: it reformats the stored timestamp
 * through DeviceInfo and trims it for display.
 */
package com.bralatix.javaBean.Share;

import com.bralatix.util.DeviceInfo;

import java.text.ParseException;
import java.util.ArrayList;

public class ShareData {
    private String userName;
    private String userId;
    private String avatar;
    private String shareContent; /*分享文本内容*/
    private String createTime;
    private String shareArticleId;
    private String userNameColor;
    private int isLiked;
    private int likeCount;
    private int commentCount;
    private int userType;
    private int isHead;
    private int isCrown;

    private ArrayList<SharePicData> attachmentList;// 分享文章的附属分享图片列表,内容为分享图片数据

    public ShareData() {
        this.userName = "";
        this.userId = "";
        this.avatar = "";
        this.shareContent = "";
        this.createTime = "";
        this.shareArticleId = "";
        this.userNameColor = "";
        this.isLiked = 0;
        this.likeCount = 0;
        this.commentCount = 0;
        this.userType = 0;
        this.isHead = 0;
        this.isCrown=0;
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

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * If createTime is empty, it is returned as is. Otherwise DeviceInfo.formatDateTime reformats
     * it, every T is replaced by two spaces, and substring(5, 17) keeps twelve characters. The
     * formatted string must be at least 17 characters long. When parsing fails, the method prints
     * the stack trace and returns DeviceInfo.currentDateTime() with only the T replacement, so
     * that fallback is not trimmed. A null value throws at the equals test.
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
     * Stored as given. getCreateTime only compares it with the empty string, so setting null makes
     * that getter throw.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }



    public String getShareArticleId() {
        return shareArticleId;
    }

    public void setShareArticleId(String shareArticleId) {
        this.shareArticleId = shareArticleId;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getIsHead() {
        return isHead;
    }

    public void setIsHead(int isHead) {
        this.isHead = isHead;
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

    /**
     * Returns the list object itself, so any changes the caller makes show up in this object.
     */
    public ArrayList<SharePicData> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(ArrayList<SharePicData> attachmentList) {
        this.attachmentList = attachmentList;
    }

}
