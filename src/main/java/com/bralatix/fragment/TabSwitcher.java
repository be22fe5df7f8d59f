/*
 * Switches the visible fragment in R.id.fragment_container when a radio button in the group is
 * checked. The constructor adds fragments 0 and 1 with 1 hidden, so fragment 0 shows first and
 * selectedIndex starts at 0; the other fragments are added when first selected. On a change it
 * pauses the current fragment, shows the chosen one, hides the rest, records the index and tells
 * the TabSelectListener.
 */
package com.bralatix.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.bralatix.MyCars.MyCarsFragment;
import com.bralatix.activity.SCVActivity.SCVMainFragment;
import com.rocomo.R;

import java.util.List;

/**
 * 选项卡选择响应器
 * <p>
 * 处理全局选项卡事件
 */

public final class TabSwitcher implements RadioGroup.OnCheckedChangeListener {

	private RadioGroup radioGroup;

	private List<Fragment> fragments;

	/**
	 * Defaults to 0, matching the fragment left visible by the constructor.
	 */
	private int selectedIndex;

	private FragmentActivity activity;

	private int containerId;

	public TabSwitcher(FragmentActivity activity, List<Fragment> fragments, RadioGroup radioGroup) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.activity = activity;
		this.containerId = R.id.fragment_container;

		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.fragment_container, fragments.get(1));
		transaction.add(R.id.fragment_container, fragments.get(0));
		transaction.hide(fragments.get(1));
		transaction.commitAllowingStateLoss();

		radioGroup.setOnCheckedChangeListener(this);
	}

	private TabSelectListener tabSelectListener;

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The checked button's position among the group's children is used as the fragment index,
		// so it must be a valid index into fragments.
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId) {
				Fragment fragment = fragments.get(i);
				FragmentTransaction transaction = beginTransaction2();

				currentFragment().onPause();

				// SCVMainFragment at index 0 hides its function buttons when left and shows them
				// when entered.
				if (currentFragment() == fragments.get(0)) {
					((SCVMainFragment)currentFragment()).hideFunctionButtons();
				}
                if (fragment == fragments.get(0)) {
						 ((SCVMainFragment)fragment).showFunctionButtons();
                }
				// Fragments that are already added get onResume called directly; others join the
				// container in the transaction committed below.
				if (fragment.isAdded()) {
					fragment.onResume();
				} else {
					transaction.add(containerId, fragment);
				}

				for (int j = 0; j < fragments.size(); j++) {
					Fragment frag = fragments.get(j);
					FragmentTransaction tans = beginTransaction2();
					if (i == j) {
						tans.show(frag);
					} else {
						tans.hide(frag);
					}
					tans.commitAllowingStateLoss();
				}
				
				this.selectedIndex = i;

				transaction.commitAllowingStateLoss();
				if (tabSelectListener != null) {
					tabSelectListener.onTabSelected( i );
				}
				
				// Example: checking the third button, with i at 2, also runs checkBluetooth on
				// MyCarsFragment.
				if (i == 2) {
					// 我的车辆
					((MyCarsFragment) fragments.get(i)).checkBluetooth();
				}
				
			}
		}
	}

	private FragmentTransaction beginTransaction2() {
		return activity.getSupportFragmentManager().beginTransaction();
	}

	private Fragment currentFragment() {
		return fragments.get(selectedIndex);
	}

	/**
	 * 选项卡选择事件响应器注册入口
	 */
	public final void setTabSelectListener(TabSelectListener listener) {
		this.tabSelectListener = listener;
	}

}
