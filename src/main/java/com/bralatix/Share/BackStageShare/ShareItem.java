/*
 * Mutable record for one file to share; it is loaded from the share database and updated as its
 * upload moves on.
 */
package com.bralatix.Share.BackStageShare;

/**
 * 要分享的文件
 */
public final class ShareItem {

	/**
	 * Local file; submitShare drops the item if the file no longer exists and uploads it
	 * otherwise.
	 */
	private String path;

	private String attachmentName;

	/**
	 * 图片还是视频
	 */
	private int mediaType;

	/**
	 * 现在状态
	 */
	private int status;

	/**
	 * Null or empty until FileUploadCallback stores the uploaded address; submitShare uploads any
	 * item that has none.
	 */
	private String remoteUrl;

	/**
	 * Group id: ShareService posts the whole queue with the first item's flag, and cancelByFlag
	 * and ShareCallback act by it.
	 */
	private int flag;

	private String title;

	/**
	 * Database row id, used by deleteById and by updateItem to find the queue entry to replace.
	 */
	private int key;

	private int articleType;

	public final String getPath() {
		return path;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final int getMediaType() {
		return mediaType;
	}

	public final void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public final int getStatus() {
		return status;
	}

	/**
	 * FileUploadCallback sets 3 after a successful upload and 2 after a failed one.
	 */
	public final void setStatus(int status) {
		this.status = status;
	}

	public final String getRemoteUrl() {
		return remoteUrl;
	}

	public final void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

	public final int getFlag() {
		return flag;
	}

	public final void setFlag(int flag) {
		this.flag = flag;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final int getKey() {
		return key;
	}

	public final void setKey(int key) {
		this.key = key;
	}

	public final int getArticleType() {
		return articleType;
	}

	public final void setArticleType(int articleType) {
		this.articleType = articleType;
	}

	public final String getAttachmentName() {
		return attachmentName;
	}

	public final void setAttachmentName(String attachmentName) {
		this.attachmentName = attachmentName;
	}

}
