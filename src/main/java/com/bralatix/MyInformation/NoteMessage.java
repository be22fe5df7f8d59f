package com.bralatix.MyInformation;

/**
 * 消息对象
 *
 */
public final class NoteMessage {
	/**
	 * 用户ID
	 */
	private String userId;

	/**
	 * 消息内容
	 */
	private String messageContent;

	/**
	 * 消息时间
	 */
	private String createTime;

	/**
	 * 消息ID
	 */
	private String messageId;

	/**
	 * @param userId 用户ID
	 */
	public final void setUserId(final String userId) {
		this.userId = userId;
	}

	/**
	 * @return 用户ID
	 */
	public final String getUserId() {
		// A null id, or one different from the activity's userId, makes the adapter draw the
		// message on my side.
		return userId;
	}

	/**
	 * @param messageContent 消息内容
	 */
	public final void setMessageContent(final String messageContent) {
		this.messageContent = messageContent;
	}

	/**
	 * @return 消息内容
	 */
	public final String getMessageContent() {
		return messageContent;
	}

	/**
	 * @param createTime 消息时间
	 */
	public final void setCreateTime(final String createTime) {
		this.createTime = createTime;
	}

	/**
	 * @return 消息时间
	 */
	public final String getCreateTime() {
		// A display string, either the socket's local arrival time or the list loader's trimmed
		// value. It is empty when parsing failed and null when the field was absent.
		return createTime;
	}

	/**
	 * @param messageId 消息ID
	 */
	public final void setMessageId(final String messageId) {
		this.messageId = messageId;
	}

	/**
	 * @return 消息ID
	 */
	public final String getMessageId() {
		return messageId;
	}
}
