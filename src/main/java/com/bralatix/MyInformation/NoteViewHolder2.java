/*
 * Caches one row's subviews so that recycled rows skip findViewById; fields named with my or Me
 * belong to the own side, the rest except timeText to the user side.
 */
package com.bralatix.MyInformation;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.MyView.UserHeadRelativelayout;

final class NoteViewHolder2 {
	RelativeLayout myLayout;

	RelativeLayout userLayout;

	TextView myText;

	TextView userText;

	TextView timeText;

	UserHeadRelativelayout myHead;

	UserHeadRelativelayout userHead;

	RelativeLayout mediaLayout;
    RelativeLayout mediaLayoutMe;

    ImageView image;
    ImageView imageMe;
    ImageView imageV;
	ImageView imageVMe;
}
