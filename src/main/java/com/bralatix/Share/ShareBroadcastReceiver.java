/*
 * Turns background share-service broadcasts into updates of one ShareListFragment: failure types
 * mark a row on its adapter and redraw it, while the delete and re-upload types rebuild the list.
 */
package com.bralatix.Share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 后台分享服务的广播："type" 1、2、3 上传失败（"message"、"flag"），4 删除本地分享（"flag"），5 重新上传
 */
final class ShareBroadcastReceiver extends BroadcastReceiver {
	private ShareListFragment fragment;

	ShareBroadcastReceiver(ShareListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive before the fragment has an adapter are dropped, not queued.
		if (fragment.shareAdapter == null)
			return;
		int type = intent.getIntExtra("type", 0);
		// A missing flag reads as 0.
		int flag = intent.getIntExtra("flag", 0);
		switch (type) {
		case 1:
		case 2:
		case 3:
			// 标记失败的分享，菜单标题为失败原因
			fragment.shareAdapter.setFailedArticleId(flag);
			fragment.shareAdapter.setKeyword(intent.getStringExtra("message"));
			fragment.shareAdapter.notifyDataSetChanged();
			break;
		case 4:
			fragment.removeShareById(flag);
			fragment.resetList();
			break;
		case 5:
			fragment.resetList();
			break;
		default:
			break;
		}
	}
}
