/*
 * Makes BrightLightsActivity's colour-editing layout visible as soon as the fade-in starts, so the
 * layout appears while it animates. The repeat and end callbacks do nothing.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.view.animation.Animation;

/**
 * fade_in动画监听器
 * 
 */
final class FadeInAnimationListener implements
		Animation.AnimationListener {

	private BrightLightsActivity activity;

	FadeInAnimationListener(BrightLightsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.editColorLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
