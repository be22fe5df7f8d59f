/*
 * Caches the views of one item_rank_new row so they can be reused through the row's tag.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class RankItemHolder {
    View rankBar;
    ImageView headImage, userTypeImage;
    TextView nameText, modelText, distanceText, rankText;
}
