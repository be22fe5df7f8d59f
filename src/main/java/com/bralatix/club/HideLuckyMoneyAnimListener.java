/*
 * Hides the red packet dialog and its backdrop only when the shrink animation ends, so both stay
 * on screen while it plays; the start and repeat callbacks do nothing.
 */
package com.bralatix.club;

import android.view.View;
import android.view.animation.Animation;

/**
 * The red packet and its shade go once it has shrunk.
 */
final class HideLuckyMoneyAnimListener implements Animation.AnimationListener {
	private ClubDialogActivity activity;

	HideLuckyMoneyAnimListener(ClubDialogActivity activity) {
		this.activity = activity;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		activity.luckyMoneyDialog.setVisibility(View.GONE);
		activity.luckyMoneyBg.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
