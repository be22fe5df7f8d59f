/*
 * Turns failed-share menu messages into calls on the fragment's main activity: 666 passes arg1 to
 * sendShareFlag and 777 calls notifyShareStarted. Messages are dropped while mainActivity is null.
 */
package com.bralatix.Share;

import android.os.Handler;
import android.os.Message;

/**
 * 失败分享菜单的消息：666 删除（arg1 为 flag），777 重新上传
 */
final class ShareMessageHandler extends Handler {
	private ShareListFragment fragment;

	ShareMessageHandler(ShareListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (fragment.mainActivity == null)
			return;
		switch (msg.what) {
		case 666:
			fragment.mainActivity.sendShareFlag(msg.arg1);
			break;
		case 777:
			fragment.mainActivity.notifyShareStarted();
			break;
		default:
			break;
		}
	}
}
