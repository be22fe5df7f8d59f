/*
 * Shows a fixed introduction layout whose back button is wired to
 * FunctionIntroFinishClickListener, which is given this activity.
 */
package com.bralatix.MyInformation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;

import com.bralatix.util.BaseActivity;
import com.rocomo.R;

public class FunctionintroductionActivity extends BaseActivity {

	// UI对象
	private ImageButton backButton;

	// 定义组件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_config_about_functionintroduction_activity);

		this.backButton = (ImageButton) this.findViewById(R.id.backBtn);

		// 定义事件
		backButton.setOnClickListener(new FunctionIntroFinishClickListener(this));
	}

	// 重载手机返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back-key press closes the page with the slide-out animation used by the other
		// information screens; repeats go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
