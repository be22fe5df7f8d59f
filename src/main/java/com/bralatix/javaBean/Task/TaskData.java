/*
 * Holds one event with plain accessors and no logic, used both for list entries and for a full
 * event. Primitive fields default to 0 or 0.0 when the source omits them. Text fields and the
 * comment and applicant lists default to null, so an object whose source has no lists keeps them
 * null. The list getters return the stored lists themselves, so changes made through them change
 * this object.
 */
package com.bralatix.javaBean.Task;

import com.bralatix.javaBean.Task.TaskDetail.CommentData;
import com.bralatix.javaBean.Task.TaskDetail.UserData;
import java.util.ArrayList;

/**
 * One event (task): the list fields, and in detail its comments and applicants. joinMode 1 joins at once, 2 joins at the spot.
 */
public class TaskData {

    private String taskId;
    private String userId;
    private String userName;
    private String avatar;
    private int sex;
    private int userType;
    private String taskName;
    private String content;
    private String address;
    /**
     * Start and end times are kept as text and never parsed or compared here. Any ordering or
     * expiry check must parse them elsewhere or use the flags below.
     */
    private String startTime;
    private String endTime;
    /**
     * isExpired, isFinished and isJoin are int flags, not booleans. This class gives them no
     * meaning, and each reads 0 when not set.
     */
    private int isExpired;
    /**
     * A double, so fractional values survive: 1.5 stays 1.5 instead of being cut to 1 as an int
     * would.
     */
    private double leftHourTime;
    private int isFinished;
    /**
     * Primitive doubles, so a missing position reads as 0.0, 0.0, which is a valid point. This
     * differs from the nullable Double fields of the request classes.
     */
    private double latitude;
    private double longitude;
    private int joinMode;
    private int isJoin;
    /**
     * Null unless set, so callers must check before iterating either list.
     */
    private ArrayList<CommentData> commentList;
    private ArrayList<UserData> applyList;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public double getLeftHourTime() {
        return leftHourTime;
    }

    public void setLeftHourTime(double leftHourTime) {
        this.leftHourTime = leftHourTime;
    }

    public int getIsFinished() {
        return isFinished;
    }

    public void setIsFinished(int isFinished) {
        this.isFinished = isFinished;
    }

    public double getLatitude() { 
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() { 
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getJoinMode() {
        return joinMode;
    }

    public void setJoinMode(int joinMode) {
        this.joinMode = joinMode;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public ArrayList<CommentData> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<CommentData> commentList) {
        this.commentList = commentList;
    }

    public ArrayList<UserData> getApplyList() {
        return applyList;
    }

    public void setApplyList(ArrayList<UserData> applyList) {
        this.applyList = applyList;
    }
}
