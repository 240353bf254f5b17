package com.soldaro.adaprox.controller2.com.tekle.oss.android.animation;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ViewFlipper;

/**
 * Card flip of the legacy device cards: the shown face of a ViewFlipper folds away around its
 * vertical centre line and the other face unfolds in its place.
 */
public class AnimationFactory {
    private static final long HALF_FLIP_MS = 150;

    /** LEFT_RIGHT flips to the next face, RIGHT_LEFT back to the previous one. */
    public enum FlipDirection {
        LEFT_RIGHT,
        RIGHT_LEFT
    }

    public static void flipTransition(ViewFlipper viewFlipper, FlipDirection direction) {
        Animation out = new ScaleAnimation(1f, 0f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        out.setDuration(HALF_FLIP_MS);
        Animation in = new ScaleAnimation(0f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        in.setDuration(HALF_FLIP_MS);
        in.setStartOffset(HALF_FLIP_MS);
        viewFlipper.setOutAnimation(out);
        viewFlipper.setInAnimation(in);
        if (direction == FlipDirection.LEFT_RIGHT) {
            viewFlipper.showNext();
        } else {
            viewFlipper.showPrevious();
        }
    }
}
