/*
 * Holds the five child views of one record row so LuckyMoneyRecordAdapter can rebind recycled
 * views.
 */
package com.bralatix.club;

import android.widget.ImageView;
import android.widget.TextView;

final class LuckyMoneyRecordViewHolder {
    ImageView avatarView;
    TextView usernameView;
    TextView recordTimeView;
    TextView luckyMoneyView;
    TextView stateView;
}
