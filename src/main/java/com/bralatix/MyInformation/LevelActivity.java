/*
 * Shows the signed-in user's level: avatar, name, level number, a progress bar toward the next
 * level, and a web page loaded from ApiUrls.levelPageUrl. All values come from the UserData object
 * held in AppConfig.userData when the activity is constructed, and are read once in onCreate. The
 * bar view is sized to a level drawable, and a filled rectangle covering the fraction of its width
 * given by getNextLevelPercent is passed with an orange paint to the level view. The back button
 * is handled by LevelCloseListener, which gets this activity.
 */
package com.bralatix.MyInformation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.bralatix.MyCars.MyCarLevelView;
import com.bralatix.javaBean.UserData;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.BaseActivity;
import com.meg7.widget.RectangleImageView;
import com.rocomo.R;

public class LevelActivity extends BaseActivity{

	private ImageButton backButton;
	private MyCarLevelView levelView;	
	private TextView nameTextView;
	private TextView levelTextView;	
	private RectangleImageView headImage;	
	/**
	 * Captured when the activity is constructed. If AppConfig.userData is later replaced, this
	 * screen keeps showing the old object until it is recreated.
	 */
	private UserData userData = AppConfig.userData;

	// 显示头像的配置
	private d_2 displayOptions;
	// 显示图片的ImageLoader
	private f_2 imageLoader = f_2.a();
	
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_level_activity);

		// 显示头像的配置信息
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		displayOptions = (new e_2())
				.a(R.drawable.new_avatar).b(R.drawable.new_avatar)
				.c(R.drawable.new_avatar).b().c().a(true).d(com.b.a.b.a.e.f)
				.a(Bitmap.Config.RGB_565).a(bitmapOptions).a().d();

		headImage = (RectangleImageView) findViewById(R.id.headBtn);		
		nameTextView = (TextView) findViewById(R.id.nameTv);
		levelTextView = (TextView) findViewById(R.id.levelTv);

		// 加载并显示头像，姓名，等级
		if (userData.getAvatar() != null && !userData.getAvatar().equals("")) {		
			// 加载头像
			imageLoader.a(userData.getAvatar(), headImage,
					displayOptions);
		}
		// The name is set only when it is non-null. The avatar above is requested only when its
		// URL is non-null and non-empty. In every other case the layout's defaults stay.
		if (userData.getUserName() != null) {
			//用户名
			nameTextView.setText(userData.getUserName());
		}		
		// Concatenation turns the level into a String. Without it, setText(int) would treat the
		// number as a string resource id.
		levelTextView.setText(userData.getUserLevel() + "");
		
		// 等级进度
		levelView = (MyCarLevelView) findViewById(R.id.levelView);
		// 获取Bitmap
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.myinformation_level_levle);
		// 获取Bitmap的宽度和高度
		final int bitmapWidth = bitmap.getWidth();
		// The drawable is decoded only to measure it. Its pixel width and height become the bar
		// view's size and the limits of the path below.
		final int bitmapHeight = bitmap.getHeight();
		// 设置View大小
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
		// The bar view is given exactly the drawable's pixel size, replacing whatever size the
		// layout file set.
		levelView.setLayoutParams(lp);

		Paint paint = new Paint();
		// Opaque orange in ARGB. NoteActivity uses the same value for its selected tab text.
		paint.setColor(0xFFFA591E);
		paint.setStyle(Paint.Style.FILL);		
		
		// 遮挡物
		Path hidePath = new Path();
		// The path is a rectangle from the left edge to x = width × percent, the full height tall.
		// For example, width 400 and percent 0.25 give x = 100, so a 100-pixel-wide strip.
		hidePath.moveTo(0, bitmapHeight);
		hidePath.lineTo(0, 0);
		hidePath.lineTo(
				(float) (bitmapWidth * userData.getNextLevelPercent()),0);
		hidePath.lineTo(
				(float) (bitmapWidth * userData.getNextLevelPercent()),bitmapHeight);
		hidePath.close();		
		
		levelView.a(paint, hidePath);
		
		//关闭
		backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new LevelCloseListener(this));
		
		//WEB页
		webView = (WebView) findViewById(R.id.web); 		
		//////////////JavaScript代码设置
        webView.getSettings().setJavaScriptEnabled(true);        

        //////////////页面缩放设置
        webView.setInitialScale(100);  //初始缩放值100%
        //设置滚动条样式,取值： SCROLLBARS_INSIDE_OVERLAY/SCROLLBARS_INSIDE_INSET/SCROLLBARS_OUTSIDE_OVERLAY/SCROLLBARS_OUTSIDE_INSET
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Same settings object as getSettings() in the lines around it. Those lines could use this
        // local without changing behaviour.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webView.getSettings().setBuiltInZoomControls(false);
        //设置可在大视图内通过双击缩放页面的大小 
        webView.getSettings().setUseWideViewPort(true);
        //缩放至屏幕的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        
        // 载入初始页面
        webView.loadUrl(ApiUrls.levelPageUrl);
	}
}
