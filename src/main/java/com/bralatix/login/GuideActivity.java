/*
 * Builds one pager page per entry of the guide_pages string array. Page changes and the enter and
 * skip buttons are handled by listener classes that receive this activity. enterMain records that
 * the guide was shown and then opens the main screen.
 */
package com.bralatix.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bralatix.fragment.MainActivity;
import com.bralatix.util.AppPreferences;
import com.rocomo.R;

import java.util.ArrayList;

/**
 * The guide pages shown before the first visit to the main screen.
 */
public class GuideActivity extends Activity {
	int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ArrayList<View> views = new ArrayList<View>();
		for (String text : getResources().getStringArray(R.array.guide_pages)) {
			// Inflated with a null parent because the pager attaches each page itself when it
			// shows it.
			TextView page = (TextView) getLayoutInflater().inflate(R.layout.guide_page, null);
			page.setText(text);
			views.add(page);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.guidePager);
		pager.setAdapter(new ViewPagerAdapter(views));
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		findViewById(R.id.enterButton).setOnClickListener(new GuideButtonListener(this));
		findViewById(R.id.jumpBtn).setOnClickListener(new GuideEnterListener(this));
	}

	final void enterMain() {
		new AppPreferences(this).setGuideShown();
		startActivity(new Intent(this, MainActivity.class));
		// Finishing removes the guide from the back stack, so Back from the main screen does not
		// return here.
		finish();
	}
}
