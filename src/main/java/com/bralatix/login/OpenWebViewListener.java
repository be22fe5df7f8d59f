/*
 * Click listener that LoadHandler puts on the advert image: it opens WebViewActivity from
 * LoadActivity with the advert's title and url as extras, then sets the slide transition, which
 * must follow startActivity to apply.
 */
package com.bralatix.login;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.WebViewActivity;
import com.rocomo.R;

final class OpenWebViewListener implements View.OnClickListener {

	LoadHandler handler;
	IntroduceAdvInfo item;
	
	OpenWebViewListener(LoadHandler handler,IntroduceAdvInfo item){
		this.handler = handler;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(handler.activity,WebViewActivity.class);
		intent.putExtra("title", item.getTitle());
		intent.putExtra("url", item.getUrl());
		handler.activity.startActivity(intent);
		handler.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
	

}
