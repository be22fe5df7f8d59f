/*
 * One conversation row: the sender's details plus an unread count that listeners change in place.
 */
package com.bralatix.MyInformation;

final class NoteItem {
	public String userId;
	public String avatarUrl;
	public String userName;
	public int unreadCount;
	public int userType;
	
	NoteItem() {
	}
}
