package com.bralatix.MyCars;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Frame viewHolder
 *
 */
final class FrameViewHolder{

	/**
	 * 时间描述
	 */
	TextView timeDescription;

	/**
	 * 文本描述
	 */
	TextView mainContent;

	/**
	 * 背景虚线框图片
	 */
	ImageView dashBackground;

	/**
	 * 删除帧Icon
	 */
	ImageView deleteIcon;
}
