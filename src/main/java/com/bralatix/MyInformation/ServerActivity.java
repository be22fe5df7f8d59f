/*
 * Support menu with three entries. The common-questions entry opens WebViewActivity with a title
 * and ANSWER_URL for any user. The my-questions and feedback entries open ServiceActivity and
 * FeedbackActivity only when AppConfig.isGuest is false, and otherwise show the login prompt
 * through LoginHelper. Forward navigation slides in from the right, and back, by button or by key,
 * slides out the other way.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.LoginHelper;
import com.rocomo.R;

public class ServerActivity extends BaseActivity implements View.OnClickListener {
	
	private ImageButton backButton;
	private LinearLayout answerLayout; // 常见问题layout
	private LinearLayout serviceLayout; // 我的问题layout
	private LinearLayout feedbackLayout; // 意见反馈layout
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_sever_activity);
		
		answerLayout = (LinearLayout) findViewById(R.id.answerLinearLayout);
		serviceLayout = (LinearLayout) findViewById(R.id.serviceLinearLayout);
		feedbackLayout = (LinearLayout) findViewById(R.id.feedbackLinearLayout);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		
		answerLayout.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
	}

	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		
		/*
		 * 返回键
		 */
		if (v == backButton) {
			
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}
		
		/*
		 * 常见问题
		 */
		else if (v == answerLayout) {
			
			Intent myIntent = new Intent(this, WebViewActivity.class);
			// WebViewActivity takes the page title and address as the "title" and "url" extras.
			myIntent.putExtra("title", getString(R.string.myinformation_server_answer));
			myIntent.putExtra("url", ApiUrls.ANSWER_URL);
			startActivity(myIntent);
			
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		}
		
		/*
		 * 我的问题
		 */
		else if (v == serviceLayout) {
			
			/*
			 * 判断是否已经有登录用户
			 */
			if (!AppConfig.isGuest) {
				
				// Reached only for a signed-in user; guests are sent to the login prompt in the
				// else branch instead.
				Intent myIntent = new Intent(this, ServiceActivity.class);
				startActivity(myIntent);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
				
			}
			else {
				
				LoginHelper.getInstance().showLogin(this);
			}
			
		}
		
		/*
		 * 意见反馈
		 */
		else if (v == feedbackLayout) {
			
			/*
			 * 判断是否已经有登录用户
			 */
			if (!AppConfig.isGuest) {
				
				Intent myIntent = new Intent(this, FeedbackActivity.class);
				startActivity(myIntent);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
				
			}
			else {
				
				// Guests cannot open feedback; the login prompt is shown and no screen is started.
				LoginHelper.getInstance().showLogin(this);
			}
			
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handled the same way as the back button, so both give the same exit animation.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
