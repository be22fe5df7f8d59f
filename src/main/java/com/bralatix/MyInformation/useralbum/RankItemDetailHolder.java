/*
 * Caches the views of one item_myrank_new row, found once at inflate time and kept in the row's
 * tag by RankAdapter.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meg7.widget.RectangleImageView;

final class RankItemDetailHolder {
    RelativeLayout headLayout;
    RectangleImageView headImage;
    ImageView userTypeImage;
    TextView nameText, modelText, distanceText, detailText, rankText;
    View rankBar;
}
