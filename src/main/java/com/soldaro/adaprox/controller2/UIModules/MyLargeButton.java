/*
 * Full-width button with fixed text styling and one of six background styles. Both constructors
 * first apply the defaults, and the attribute constructor then picks a style by ordinal from the
 * MyLargeButton styleable. setStyle can be called later to swap only the background drawable, for
 * example to show a disabled or warning state.
 */
package com.soldaro.adaprox.controller2.UIModules;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;

public class MyLargeButton extends Button {

  private Context context;

  public MyLargeButton(Context context) {
    super(context);
    this.context = context;
    setDefaultAttrs();
  }

  public MyLargeButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    setDefaultAttrs();

    // Load attributes
    final TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs,
        R.styleable.MyLargeButton,
        0, 0);

    try {
      // The XML value is used as an index into MyButtonStyle, so the default 0 gives NORMAL and
      // the enum's order must match the declared attribute values.
      int buttonStyleOrdinal = a.getInt(0, 0);
      setStyle(MyLargeButton.MyButtonStyle.values()[buttonStyleOrdinal]);
    } finally {
      a.recycle();
    }
  }

  /**
   * Runs before the XML style is read, so the style chosen in setStyle replaces the default
   * background set here.
   */
  private void setDefaultAttrs() {
    setTextColor(Utils.getColorFromAttr(context, R.attr.v2_subTextColor1));
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    setAllCaps(false);
    // Zero elevation and no state-list animator keep the button flat, with no shadow lift when it
    // is pressed.
    setElevation(0);
    setStateListAnimator(null);
    setBackground(context.getDrawable(R.drawable.v2_button_bg_main_color));
  }

  /**
   * buttonStyle must not be null, since equals is called on it; it changes only the background,
   * leaving text color and size as the defaults set.
   */
  public void setStyle(MyButtonStyle buttonStyle) {
    if (buttonStyle.equals(MyButtonStyle.NORMAL)) {
      setBackground(context.getDrawable(R.drawable.v2_button_bg_main_color));
    } else if (buttonStyle.equals(MyButtonStyle.NORMAL_DISABLED)) {
      setBackground(context.getDrawable(R.drawable.v2_button_bg_main_color_operation_disabled));
    } else if (buttonStyle.equals(MyButtonStyle.WARNING)) {
      setBackground(context.getDrawable(R.drawable.v2_botton_bg_red));
    } else if (buttonStyle.equals(MyButtonStyle.WARNING_DISABLED)) {
      setBackground(context.getDrawable(R.drawable.v2_button_bg_red_disabled));
    } else if (buttonStyle.equals(MyButtonStyle.SUB_NORMAL_1)) {
      setBackground(context.getDrawable(R.drawable.v2_button_bg_sup_color_1));
    }  else if (buttonStyle.equals(MyButtonStyle.SUB_NORMAL_2)) {
      setBackground(context.getDrawable(R.drawable.v2_button_bg_sup_color_2));
    }
  }

  public enum MyButtonStyle {
    NORMAL, NORMAL_DISABLED, WARNING, WARNING_DISABLED, SUB_NORMAL_1, SUB_NORMAL_2
  }
}
