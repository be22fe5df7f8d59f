/*
 * Holds one nearby user as parsed by NearbySCVfriendActivity: id, name, distance, avatar and last
 * time as strings, age, score and user type as ints, and latitude and longitude as boxed doubles.
 * Every field starts non-null (empty strings and zeros), so an entry missing a key keeps its
 * default.
 */
package com.bralatix.Play;

public final class UserInfo {
	private String userId ="";
	private String userName="";
    private String distance="";
    private String avatar="";
    private String lastTime="";
    private int age;
    private int score;
    /**
     * Boxed Double defaulting to 0.0; the parser autoboxes the values it gets from getDouble.
     */
    private Double latitude=0.0;
	private Double longitude=0.0;
    /**
     * 0 is also what an entry without a userType key keeps.
     */
    private int userType=0;
	public UserInfo(){
		
	}
	public final  String getUserId() {
		return userId;
	}
	public final  void setUserId(String userId) {
		this.userId = userId;
	}
	public final  Double getLatitude() {
		return latitude;
	}
	public final  void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public final  Double getLongitude() {
		return longitude;
	}
	public final  void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public final  String getDistance() {
		return distance;
	}
	public final  void setDistance(String distance) {
		this.distance = distance;
	}
	public final  String getAvatar() {
		return avatar;
	}
	public final  void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public final  String getUserName() {
		return userName;
	}
	public final  void setUserName(String userName) {
		this.userName = userName;
	}
	public final  String getLastTime() {
		return lastTime;
	}
	public final  void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}
	public final  int getAge() {
		return age;
	}
	public final  void setAge(int age) {
		this.age = age;
	}
	public final  int getScore() {
		return score;
	}
	public final  void setScore(int score) {
		this.score = score;
	}
	public final  int getUserType() {
		return userType;
	}
	public final  void setUserType(int userType) {
		this.userType = userType;
	}
	
}
