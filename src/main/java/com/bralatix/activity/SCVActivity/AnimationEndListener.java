/*
 * Chains a looping pulse animation on SCVMainFragment: each time an animation ends, unless the
 * fragment's connecting flag is set, it restarts the center animator and reveals and animates the
 * next ring view.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndListener extends AnimatorListenerAdapter {
    private SCVMainFragment owner;

    AnimationEndListener(SCVMainFragment owner)
    {
        this.owner = owner;
    }

    public final void onAnimationEnd(Animator animator)
    {
        if (!owner.connecting) {
            owner.centerAnimator.start();
            owner.ringIndex++;
            // After the fourth ring the index reaches 4, and the array reads below need resetRings
            // to bring it back within the arrays' bounds.
            if (owner.ringIndex >= 4)
                owner.resetRings();
            owner.ringViews[owner.ringIndex].setVisibility(View.VISIBLE);
            owner.ringViews[owner.ringIndex].startAnimation(owner.ringAnimations[owner.ringIndex]);
        }
    }
}
