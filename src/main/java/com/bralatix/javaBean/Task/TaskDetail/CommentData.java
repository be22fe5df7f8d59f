/*
 * Holds one event comment with plain accessors. All seven fields are strings, so ids and
 * createTime arrive as text and nothing here parses or checks them.
 */
package com.bralatix.javaBean.Task.TaskDetail;

/**
 * One comment on an event; replyToUserName is set for a reply.
 */
public class CommentData {

    /**
     * Kept apart from the author's userId, so two comments by the same person can still be told
     * apart.
     */
    private String taskCommentId;
    private String userId;
    private String userName;
    private String avatar;
    private String commentContent;
    /**
     * Null when never set, so a null or empty check must come before any use of it as text.
     */
    private String replyToUserName;
    private String createTime;

    public String getTaskCommentId() {
        return taskCommentId;
    }

    public void setTaskCommentId(String taskCommentId) {
        this.taskCommentId = taskCommentId;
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

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getReplyToUserName() {
        return replyToUserName;
    }

    public void setReplyToUserName(String replyToUserName) {
        this.replyToUserName = replyToUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
