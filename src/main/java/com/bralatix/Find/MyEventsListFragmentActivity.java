/*
 * Shows the user's events in a two-page view pager, switched by a join tab and a publish tab, each
 * colouring its own label as selected. Two MyEventsItem objects are kept in items. Each time the
 * activity restarts they are all refreshed, so the pages pick up changes made elsewhere. Leaving
 * by the back button or the back key uses the same slide-out animation, and onDestroy cancels
 * queued requests.
 */
package com.bralatix.Find;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.network.RequestManager;
import com.bralatix.util.BaseActivity2;
import com.rocomo.R;

import java.util.ArrayList;
import java.util.List;

public class MyEventsListFragmentActivity extends BaseActivity2 implements
		View.OnClickListener {

	private ImageButton backButton;
	private ViewPager viewPager;
	private MyEventsPagerAdapter pagerAdapter;
	private LinearLayout joinLayout;
	private LinearLayout publishLayout;
	TextView joinTextView;
	TextView joinUnderline;
	TextView publishTextView;
	TextView publishUnderline;
	
	/**
	 * Public so the pager adapter and page listener, which receive this activity, can reach the
	 * items.
	 */
	public List<MyEventsItem> items = new ArrayList<MyEventsItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_my_enents_list_fragment);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		joinLayout = (LinearLayout) findViewById(R.id.joinLinearLayout);
		publishLayout = (LinearLayout) findViewById(R.id.publishLinearLayout);
		joinTextView = (TextView) findViewById(R.id.joinTextView);
		joinUnderline = (TextView) findViewById(R.id.joinUnderTextView);
		publishTextView = (TextView) findViewById(R.id.publishTextView);
		publishUnderline = (TextView) findViewById(R.id.publishUnderTextView);

		viewPager = (ViewPager) findViewById(R.id.viewPager);

		backButton.setOnClickListener(this);
		joinLayout.setOnClickListener(this);
		publishLayout.setOnClickListener(this);
		
		// The items are created with 1 and 2, in the order the pager's two pages run.
		items.add(new MyEventsItem(1));
		items.add(new MyEventsItem(2));
		
		pagerAdapter = new MyEventsPagerAdapter(
				this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Page changes from swiping are reported to EventsPageChangeListener, which receives this
		// activity.
		viewPager.setOnPageChangeListener(new EventsPageChangeListener(this));
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Every item is refreshed on restart, not only the page currently showing.
		for(MyEventsItem item : items)
			item.refresh();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		RequestManager.getInstance().cancelAll();
	}

	@Override
	public void onClick(View v) {
		if (v == joinLayout) {
			// Page 0 belongs to the join tab; its text is coloured text_color while the other tab
			// uses cannotcomment.
			viewPager.setCurrentItem(0);
			joinTextView.setTextColor(getResources().getColor(R.color.text_color));
			publishTextView.setTextColor(getResources().getColor(R.color.cannotcomment));
			joinUnderline.setVisibility(View.GONE);
			publishUnderline.setVisibility(View.GONE);
		} else if (v == publishLayout) {
			viewPager.setCurrentItem(1);
			joinTextView.setTextColor(getResources().getColor(R.color.cannotcomment));
			publishTextView.setTextColor(getResources().getColor(R.color.text_color));
			joinUnderline.setVisibility(View.GONE);
			publishUnderline.setVisibility(View.GONE);
		} else if (v == backButton) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rtn = false;
		// Only the first back-key event finishes with the slide animation; auto-repeat events and
		// all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
			rtn = true;
		} else {
			rtn = super.onKeyDown(keyCode, event);
		}

		return rtn;
	}
}
