/*
 * Hosts three ShareListFragment pages in a ViewPager with a text tab strip above it. onCreate
 * builds the fragments once with Flag 1 to 3. onCreateView wires the tabs, the pager adapter and
 * the page listener, then selects tab 0. Tab taps and page swipes both end in selectTab, which
 * records currentIndex. onActivityResult passes results on to the page at that index.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rocomo.R;

import java.util.ArrayList;

/**
 * 分享选项卡：精选、最新、话题三个列表（子 Fragment）
 */
public final class ShareTabFragment extends Fragment {
	private View rootView;
	ViewPager viewPager;
	TextView[] tabTexts;
	/**
	 * Read by SharePagerAdapter; index i holds the fragment with Flag i + 1.
	 */
	ArrayList<ShareListFragment> fragments = new ArrayList<ShareListFragment>();
	/**
	 * The last selected tab, also used to find the child fragment that receives activity results.
	 */
	int currentIndex;

	public ShareTabFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (int i = 1; i <= 3; i++) {
			ShareListFragment fragment = new ShareListFragment();
			Bundle bundle = new Bundle();//列表类型 1  2  3
			bundle.putInt("Flag", i);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		com.handmark.pulltorefresh.library.d.b(getActivity());//屏幕宽度、图片格宽度
		rootView = inflater.inflate(R.layout.fragment_share_tab, null);
		tabTexts = new TextView[] {
				(TextView) rootView.findViewById(R.id.tab_concentration),
				(TextView) rootView.findViewById(R.id.tab_new_content),
				(TextView) rootView.findViewById(R.id.tab_topic_share) };
		// Tab i maps to pager page i, so the order of the labels in the layout must match the Flag
		// order of the fragments.
		for (int i = 0; i < tabTexts.length; i++)
			tabTexts[i].setOnClickListener(new ShareTabClickListener(this, i));

		viewPager = (ViewPager) rootView.findViewById(R.id.share_pager);
		// A limit of 2 on either side keeps all three pages alive, so swiping does not recreate
		// the list fragments.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new SharePagerAdapter(this, getChildFragmentManager()));
		viewPager.setOnPageChangeListener(new SharePageChangeListener(this));
		// This must run after viewPager is assigned, because selectTab reads it.
		selectTab(0);
		return rootView;
	}

	/*
	 * 选中第 index 个列表
	 */
	void selectTab(int index) {
		currentIndex = index;
		for (int i = 0; i < tabTexts.length; i++) {
			tabTexts[i].setSelected(i == index);
			tabTexts[i].setTextColor(getResources().getColor(
					i == index ? R.color.share_tab_selected : R.color.share_tab_normal));
		}
		// This guard ends the round trip: setCurrentItem triggers onPageSelected, which calls back
		// here with the same index and then finds the pager already on it.
		if (viewPager.getCurrentItem() != index)
			viewPager.setCurrentItem(index);
	}

	/*
	 * 子列表以本 Fragment 启动评论页（177），结果交给当前列表
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For example, page 1 is found under "android:switcher:<pager id>:1". If that page was
		// never added, current is null and the result is dropped.
		Fragment current = getChildFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.share_pager + ":" + currentIndex);//FragmentPagerAdapter 的标签
		if (current != null)
			current.onActivityResult(requestCode, resultCode, data);
	}
}
