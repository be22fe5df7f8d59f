package com.bralatix.MyInformation;

/**
 * 消息数据：评论
 */
final class NoteCommentItem {
	/**
	 * Fields stay null, or userType 0, when the server omits the key.
	 */
	public String shareArticleId;// 分享id
	public String userName;// 用户昵称
	public String avatar;// 头像
	public String commentContent;// 评论内容
	public String createTime;// 时间
	public int userType;// 用户类型
}
