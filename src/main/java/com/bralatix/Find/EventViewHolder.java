/*
 * Caches the views of one events-list row, so getView looks them up once when the row is inflated
 * and reuses them through the row's tag.
 */
package com.bralatix.Find;

import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.MyView.UserHeadRelativelayout;

final class EventViewHolder {
	UserHeadRelativelayout userHeadLayout; // 用户头像的容器
	ImageView genderImage; // 用户性别的标志
	/**
	 * Badge whose picture shows the finished, expired or unfinished state.
	 */
	ImageView officialImage;
	TextView nameText; // 用户名称
	TextView titleText; // 活动标题
	TextView positionText; // 地点
	TextView timeText; // 时间
}
