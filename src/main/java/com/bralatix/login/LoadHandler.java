/*
 * Runs LoadActivity UI steps by message code: 14, sent by LoadWaitTask, opens the main activity;
 * 13 shows jumpButton and attaches LoadRetryListener; 1 makes the advert image open the
 * IntroduceAdvInfo in msg.obj. Other codes are ignored.
 */
package com.bralatix.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LoadHandler extends Handler {
	final LoadActivity activity;
	
	LoadHandler(LoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 14:
			activity.openMainActivity();
			break;
		case 13:
			activity.jumpButton.setVisibility(View.VISIBLE);
			activity.jumpButton.setOnClickListener(new LoadRetryListener(this));
			break;
		case 1://绑定点击事件
			final IntroduceAdvInfo item = (IntroduceAdvInfo)msg.obj;
			activity.advImage.setOnClickListener(new OpenWebViewListener(this,item));
			break;
		default:break;
		}
	}
	
	
}
