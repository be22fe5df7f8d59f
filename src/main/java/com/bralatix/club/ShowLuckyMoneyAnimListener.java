/*
 * Makes ClubDialogActivity's luckyMoneyDialog visible when its animation begins, so it appears
 * from the first frame of the growth; the end and repeat events change nothing.
 */
package com.bralatix.club;

import android.view.View;
import android.view.animation.Animation;

/**
 * The red packet is shown as it starts to grow.
 */
final class ShowLuckyMoneyAnimListener implements Animation.AnimationListener {
	private ClubDialogActivity activity;

	ShowLuckyMoneyAnimListener(ClubDialogActivity activity) {
		this.activity = activity;
	}

	public final void onAnimationStart(Animation animation) {
		activity.luckyMoneyDialog.setVisibility(View.VISIBLE);
	}

	public final void onAnimationEnd(Animation animation) {
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
