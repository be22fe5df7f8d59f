package com.bralatix.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rocomo.R;

/**
 * Offers a new version of the app: its title, its description in a web view, update and cancel.
 */
public final class UpdateDialog extends Dialog
{
	public TextView titleView;
	public LinearLayout contentLayout;
	public WebView webView;
	public View updateButton;
	public View cancelButton;

	public UpdateDialog(Context context)
	{
		super(context, R.style.Translucent_NoTitle);
		setContentView(R.layout.dialog_update);
		titleView = (TextView) findViewById(R.id.titleTv);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		webView = (WebView) findViewById(R.id.webView);
		updateButton = findViewById(R.id.confirmTv);
		cancelButton = findViewById(R.id.cancleTv);
	}
}
