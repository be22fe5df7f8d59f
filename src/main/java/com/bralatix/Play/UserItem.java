/*
 * Plain holder for a member's id, name and avatar. The fields start as null; LoadTaskCallback and
 * JoinTaskCallback always set avatar, using "" when none is known.
 */
package com.bralatix.Play;

final public class UserItem {

	private String userId;
	private String userName;
	private String avatar;
	
	public final String getUserId() {
		return userId;
	}
	public final void setUserId(String userId) {
		this.userId = userId;
	}
	public final String getUserName() {
		return userName;
	}
	public final void setUserName(String userName) {
		this.userName = userName;
	}
	public final String getAvatar() {
		return avatar;
	}
	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}
}
