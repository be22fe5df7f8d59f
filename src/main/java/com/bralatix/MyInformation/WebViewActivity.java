/*
 * Opens one web page: the title extra goes to the header text and the url extra is loaded into the
 * WebView.
 */
package com.bralatix.MyInformation;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bralatix.util.BaseActivity;
import com.rocomo.R;

/**
 * Shows the page given by the extras "title" and "url".
 */
public class WebViewActivity extends BaseActivity {
	TextView titleView;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		titleView = (TextView) findViewById(R.id.titleTx);
		webView = (WebView) findViewById(R.id.webView);
		titleView.setText(getIntent().getStringExtra("title"));
		// With a WebViewClient set, links that the page follows load inside this WebView instead
		// of an outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
