package com.soldaro.adaprox.controller2.UIModules.BounceView;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Press animation for a view: it shrinks to the push-in scale on touch down and, on release,
 * pops out to the pop-out scale and settles back to normal size. It also records where the touch
 * started and where it is now (raw screen pixels), so callers can tell a press from a drag. The
 * touch events are never consumed, so the view's click and long-click listeners still work.
 */
public class BounceView {
    private static final long PUSH_IN_DURATION = 100;
    private static final long POP_OUT_DURATION = 100;

    private final View view;
    private float pushInScaleX = 0.9f;
    private float pushInScaleY = 0.9f;
    private float popOutScaleX = 1.1f;
    private float popOutScaleY = 1.1f;

    public float startX;
    public float startY;
    public float currX;
    public float currY;

    private BounceView(View view) {
        this.view = view;
    }

    /**
     * Installs the animation on the view, replacing any touch listener it had.
     */
    public static BounceView addAnimTo(View view) {
        BounceView bounceView = new BounceView(view);
        bounceView.setAnimToView();
        return bounceView;
    }

    public BounceView setScaleForPushInAnim(float scaleX, float scaleY) {
        this.pushInScaleX = scaleX;
        this.pushInScaleY = scaleY;
        return this;
    }

    public BounceView setScaleForPopOutAnim(float scaleX, float scaleY) {
        this.popOutScaleX = scaleX;
        this.popOutScaleY = scaleY;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setAnimToView() {
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startX = currX = event.getRawX();
                    startY = currY = event.getRawY();
                    v.animate().cancel();
                    v.animate().scaleX(pushInScaleX).scaleY(pushInScaleY)
                            .setDuration(PUSH_IN_DURATION)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .start();
                    break;
                case MotionEvent.ACTION_MOVE:
                    currX = event.getRawX();
                    currY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    currX = event.getRawX();
                    currY = event.getRawY();
                    v.animate().cancel();
                    v.animate().scaleX(popOutScaleX).scaleY(popOutScaleY)
                            .setDuration(POP_OUT_DURATION)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .withEndAction(() -> v.animate().scaleX(1f).scaleY(1f)
                                    .setDuration(POP_OUT_DURATION).start())
                            .start();
                    break;
                default:
                    break;
            }
            return false;
        });
    }
}
