/*
 * Base tab callback whose onTabSelected does nothing unless overridden.
 */
package com.bralatix.fragment;

/**
 * 选项卡选择事件响应器
 * 
 * @see com.bralatix.fragment.TabSwitcher
 */

public class TabSelectListener {
	public void onTabSelected(int index){}
}
