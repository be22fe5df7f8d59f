package com.bralatix.MyInformation;

/**
 * 消息数据：赞
 */
final class NoteLikeItem {
	
	/**
	 * Same shape as NoteCommentItem minus the comment text. Absent keys stay null or 0.
	 */
	public String shareArticleId;// 分享id
	public String userName;// 用户昵称
	public String avatar;// 头像
	public String createTime;// 时间
	public int userType;// 用户类型
}
