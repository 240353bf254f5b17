package com.soldaro.adaprox.controller2.MyUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

/**
 * This class shall manage all the animations of the app
 * Right now it has only one single animation
 */
public class AnimUtils {
    /**
     * Replace a view that is visible with the other view, with a Flip-X animation
     * value1 and value2 shall always be 0 and 90 degrees
     * @param oldView view that is hidden
     * @param newView view that is shown
     * @param time duration of each half of the flip
     */
    public static void FlipAnimatorXViewShow(final View oldView, final View newView, final long time) {
        // At 90 degrees a view is edge-on, so swapping visibility at that point is not seen.
        final float value1 = 0f;
        final float value2 = 90f;


        final ObjectAnimator flipOld = ObjectAnimator.ofFloat(oldView, "rotationX", value1, value2);
        // The new view starts at -90 and settles at 0 with a slight overshoot. The whole flip
        // takes twice time.
        final ObjectAnimator flipNew = ObjectAnimator.ofFloat(newView, "rotationX", -value2, value1);
        flipNew.setInterpolator(new OvershootInterpolator(2f));

        flipOld.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so the swap still happens if
                // flipOld is cancelled.
                oldView.setVisibility(View.GONE);
                flipNew.setDuration(time).start();
                newView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        flipOld.setDuration(time).start();
    }
}
