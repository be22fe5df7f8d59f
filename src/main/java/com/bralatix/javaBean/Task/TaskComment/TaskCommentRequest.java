/*
 * Request body for a task comment that adds the comment text, the task id, a user being replied to
 * and a task comment id to RequestBean.
 */
package com.bralatix.javaBean.Task.TaskComment;

import com.bralatix.javaBean.RequestBean;

public class TaskCommentRequest extends RequestBean {
    private String commentContent; // 任务评论

    private String taskId; // 任务ID

    /**
     * No defaults are set here, so this field, like the others, stays null if its setter is never
     * called.
     */
    private String replyToUserId;

    private String taskCommentId;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getReplyToUserId() {
        return replyToUserId;
    }

    public void setReplyToUserId(String replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public String getTaskCommentId() {
        return taskCommentId;
    }

    public void setTaskCommentId(String taskCommentId) {
        this.taskCommentId = taskCommentId;
    }
}
