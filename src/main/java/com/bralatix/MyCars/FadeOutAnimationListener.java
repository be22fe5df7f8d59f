/*
 * Hides BrightLightsActivity's colour-editing layout once the fade-out ends, using INVISIBLE so it
 * keeps its space in the layout. The start and repeat callbacks do nothing.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.view.animation.Animation;

final class FadeOutAnimationListener implements
		Animation.AnimationListener {
	private BrightLightsActivity activity;

	FadeOutAnimationListener(BrightLightsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.editColorLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

}
