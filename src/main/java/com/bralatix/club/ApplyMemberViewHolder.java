/*
 * Holds the views of one applicant row, found once when ClubApplyMemberAdapter inflates the row
 * and kept as the row's tag so a recycled row skips the lookups.
 */
package com.bralatix.club;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

final class ApplyMemberViewHolder {
    TextView ageText;
    LinearLayout bottomWrapper;
    TextView agreeText;
    ImageView headImage;
    TextView nameText;
    ImageView sexImage;
    TextView descriptionText;
    SwipeLayout swipeLayout;
    ImageView userTypeImage;
    RelativeLayout sexLayout;
}
