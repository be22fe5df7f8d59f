/*
 * Value holder for one task's fields. Every string starts as "" and status as "0", so the getters
 * never return null unless a setter stores null. Latitude and longitude start at 777.0, the value
 * TaskDetailHandler checks for before offering directions.
 */
package com.bralatix.Play;

final public class TaskInfo {
	
	private String taskId;
	private String taskName;
	private String status;
	private String address;
	private String startTime;
	private String endTime;
	private String publisher;
	private String description;
	/**
	 * Boxed Double, so unlike the strings these can be set to null through the setters.
	 */
	private Double latitude;
	private Double longitude;
	
	public TaskInfo() {
		taskId = "";
		taskName = "";
		
		status = "0";
		address = "";
		startTime = "";
		endTime = "";
		publisher = "";
		description = "";
		// Both coordinates share this starting value, and TaskDetailHandler skips directions only
		// when both still equal it.
		latitude = 777.0;
		longitude = 777.0;
	}
	
	public final String getTaskId() {
		return taskId;
	}
	public final void setTaskId(String taskId) {
		this.taskId = taskId;
	}
	public final String getTaskName() {
		return taskName;
	}
	public final void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public final String getAddress() {
		return address;
	}
	public final void setAddress(String address) {
		this.address = address;
	}
	public final String getStartTime() {
		return startTime;
	}
	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public final String getEndTime() {
		return endTime;
	}
	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public final String getPublisher() {
		return publisher;
	}
	public final void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public final String getDescription() {
		return description;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final String getStatus() {
		return status;
	}
	public final void setStatus(String status) {
		this.status = status;
	}
	public final Double getLatitude() {
		return latitude;
	}
	public final void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public final Double getLongitude() {
		return longitude;
	}
	public final void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
