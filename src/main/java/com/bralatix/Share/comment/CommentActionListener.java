package com.bralatix.Share.comment;

/**
 * 评论操作监听（适配器只保留引用）。
 */
interface CommentActionListener {
}
