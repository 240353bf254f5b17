/*
 * Card view whose touch interception, press-bounce effect and color-change animation are set from
 * XML attributes. The two-argument constructor reads indexes 0 to 4 of the MyCardView styleable,
 * attaches a scale-on-press effect when enabled, and stores two flags. setCardBackgroundColor
 * reads one of those flags to choose between fading from the current color and switching at once,
 * while superSetCardBackgroundColor always switches at once.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.UIModules.BounceView.BounceView;

public class MyCardView extends CardView {

  /**
   * When true, onInterceptTouchEvent takes every touch from the card's children, so child views
   * stop receiving presses.
   */
  private boolean interceptEvent = false;
  private boolean gradientOnColorChange = true;
  Context context;
  private String TAG = "MyCardView";

  public MyCardView(Context context) {
    super(context);
  }

  public MyCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    ButterKnife.bind(this);
    this.context = context;

    // Load attributes
    final TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs,
        R.styleable.MyCardView,
        0, 0);

    try {
      // Attribute index 4 defaults to false, so a card lets touches reach its children unless the
      // XML turns interception on.
      interceptEvent = a.getBoolean(4, false);
      Boolean isBounceAnim = a.getBoolean(1, true);
      if (isBounceAnim) {
        // Bounce effect when the card is pressed
        float scaleForPushIn = a.getFloat(0, 0.9f);
        float scaleForPopOut = a.getFloat(2, 1.05f);
        BounceView.addAnimTo(this)
            .setScaleForPushInAnim(scaleForPushIn, scaleForPushIn)
            .setScaleForPopOutAnim(scaleForPopOut, scaleForPopOut);
      }

      gradientOnColorChange = a.getBoolean(3, true);

    } finally {
      // The TypedArray must be recycled even if reading an attribute throws, hence the finally
      // block.
      a.recycle();
    }
  }

  public MyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return interceptEvent;
  }

  @Override
  public void setCardBackgroundColor(int color) {
    if (gradientOnColorChange) {
      // gradient the colors change
      ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(),
          getCardBackgroundColor().getDefaultColor(), color);
      anim.setDuration(200);
      anim.addUpdateListener(animator -> {
        // each time color changes, update the cardView
        super.setCardBackgroundColor((Integer) animator.getAnimatedValue());
      });
      anim.start();
    } else {
      super.setCardBackgroundColor(color);
    }
  }

  /**
   * Sets the color at once with no fade, whatever gradientOnColorChange holds.
   */
  public void superSetCardBackgroundColor(int color) {
    super.setCardBackgroundColor(color);
  }

  public boolean isInterceptEvent() {
    return interceptEvent;
  }

  public void setInterceptEvent(boolean interceptEvent) {
    this.interceptEvent = interceptEvent;
  }

  public boolean isGradientOnColorChange() {
    return gradientOnColorChange;
  }

  public void setGradientOnColorChange(boolean gradientOnColorChange) {
    this.gradientOnColorChange = gradientOnColorChange;
  }
}
