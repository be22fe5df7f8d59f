/*
 * Shows listViewLinearLayout for message what 0 and hides it as GONE for what 1; any other what is
 * ignored. It runs on the Looper of the thread that created it.
 */
package com.bralatix.MyInformation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

	/**
	 * 根据消息切换列表布局的显示状态
	 */
	final class VisibilityHandler extends Handler {
		private IdentificationActivity activity;
		
		VisibilityHandler(IdentificationActivity activity2) {
			activity = activity2;
		}
		
		@Override
		public final void handleMessage(Message msg) {
			if (msg.what == 0) {
				activity.listViewLinearLayout.setVisibility(View.VISIBLE);
			} else if (msg.what == 1) {
				activity.listViewLinearLayout.setVisibility(View.GONE);
			}
		}
	}
