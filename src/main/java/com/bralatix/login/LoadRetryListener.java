/*
 * Click listener that LoadHandler puts on jumpButton; it reaches LoadActivity through the
 * handler's activity field and calls the two reloads in order.
 */
package com.bralatix.login;

import android.view.View;

final class LoadRetryListener implements View.OnClickListener {

	private LoadHandler handler;
	
	LoadRetryListener(LoadHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v) {
		//重新获取广告
		this.handler.activity.reloadAdvert();
		
		//重新获取用户信息
		this.handler.activity.reloadUserInfo();
	}

}
