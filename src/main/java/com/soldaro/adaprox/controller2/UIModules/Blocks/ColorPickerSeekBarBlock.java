/*
 * Shows a single 0 to 100 seek bar painted with a gradient between a left and a right label, under
 * a top divider. The XML constructor reads label texts, text colors, background, divider
 * visibility and a flag that picks a seven-color or two-color gradient; the plain constructor
 * always uses the two-color one. getUiValue and setUiValue exchange the bar's progress as a
 * number, and setOperatable dims and locks the row.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceDatapointSubscriber;

import java.util.List;

public class ColorPickerSeekBarBlock extends GeneralBlock implements ADDeviceDatapointSubscriber {

  @BindView(R.id.module_color_picker_seekbar_block_top_divider)
  View divider;

  @BindView(R.id.module_color_picker_seekbar_layout)
  ConstraintLayout layout;

  @BindView(R.id.module_color_picker_seekbar_block_left_text)
  TextView leftText;

  @BindView(R.id.module_color_picker_seekbar_block_right_text)
  TextView rightText;

  @BindView(R.id.module_color_picker_seekbar_block_seekbar2)
  SeekBar seekbar;

  public ColorPickerSeekBarBlock(Context context) {
    super(context);

    LayoutInflater.from(context)
      .inflate(R.layout.module_color_picker_seek_bar_block, this, true);

    ButterKnife.bind(this);

    // whiteColors is already set here: field initializers run right after super() returns, before
    // the rest of the constructor body.
    GradientDrawable gradientDrawable;
    // set the seekbar color
    gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, whiteColors);

    gradientDrawable.setCornerRadius(Utils.dpToPixels(context, 6));
    seekbar.setProgressDrawable(gradientDrawable);

    Bitmap thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_seekbar_thumb);
    int thumbSizePx = (int) Utils.dpToPixels(context, 30);
    thumbBitmap = Utils.getResizedBitmap(thumbBitmap, thumbSizePx, thumbSizePx);
    seekbar.setThumb(new BitmapDrawable(getResources(), thumbBitmap));

    // Sets explicitly what the XML constructor leaves to SeekBar's default maximum, which is also
    // 100.
    seekbar.setMax(100);
  }

  public ColorPickerSeekBarBlock(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context)
      .inflate(R.layout.module_color_picker_seek_bar_block, this, true);

    ButterKnife.bind(this);

    // Indexes 0 to 6 below are positions in R.styleable.ColorPickerSeekBarBlock and must follow
    // that array's order.
    TypedArray ta = context.getTheme().obtainStyledAttributes(
          attrs,
          R.styleable.ColorPickerSeekBarBlock,
          0,
          0);

    try {
      String leftRightText;
      leftRightText = ta.getString(2);
      // Null or empty text keeps whatever the layout file put in the label.
      if (leftRightText != null && !leftRightText.isEmpty()) {
        leftText.setText(leftRightText);
      }
      leftRightText = ta.getString(5);
      if (leftRightText != null && !leftRightText.isEmpty()) {
        rightText.setText(leftRightText);
      }

      // When a color attribute is absent getColor returns -9999, and the checks below then leave
      // the layout's colors alone.
      int leftColor = ta.getColor(3, -9999);
      int rightColor = ta.getColor(6, -9999);

      if (leftColor != -9999) {
        leftText.setTextColor(leftColor);
      }
      if (rightColor != -9999) {
        rightText.setTextColor(rightColor);
      }


      //Boolean to determine whether or not we should hide the divider
      boolean showDivider = ta.getBoolean(0, true);
      // INVISIBLE keeps the divider's space, so hiding it does not move the row.
      divider.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);

      int backgroundColor = ta.getColor(4, -9999);
      if (backgroundColor != -9999) {
        layout.setBackgroundColor(backgroundColor);
      }
      // Without the flag the bar gets the two-color gradient.
      boolean isColorful = ta.getBoolean(1, false);

      // The chosen stops, seven or two, are spread evenly across the bar with 6dp rounded corners.
      GradientDrawable gradientDrawable;
      // set the seekbar color
      gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, isColorful ? colorfulColors : whiteColors);

      gradientDrawable.setCornerRadius(Utils.dpToPixels(context, 6));
      seekbar.setProgressDrawable(gradientDrawable);

    }
    finally {
      ta.recycle();
    }

    // The thumb is 25dp here against 30dp in the plain constructor.
    Bitmap thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_seekbar_thumb);
    int thumbSizePx = (int) Utils.dpToPixels(context, 25);
    thumbBitmap = Utils.getResizedBitmap(thumbBitmap, thumbSizePx, thumbSizePx);
    seekbar.setThumb(new BitmapDrawable(getResources(), thumbBitmap));
  }

  /**
   * Though declared after the constructors, both arrays are assigned before either constructor
   * body continues past super(), so both can use them. Each value is ARGB with full alpha.
   */
  int[] whiteColors = new int[] {0xFFF9AD2B, 0xFFF1FAFA};

  int[] colorfulColors = new int[] {0xFFE02020, 0xFFF77608, 0xFFF7B500, 0xFF5AE70E, 0xFF0091FF, 0xFF6236FF, 0xFFB620E0};

  /*** Override methods **/

  @Override
  public void setShowDivider(boolean show) {
    divider.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void setOperatable(boolean canOperate) {
    layout.setAlpha(canOperate ? 1f : 0.3f);

    seekbar.setEnabled(canOperate);
  }

  @Override
  public Object getUiValue() {
    // Returns a boxed Integer, normally in 0 to 100.
    return seekbar.getProgress();
  }

  @Override
  public void setUiValue(Object uiValue) {
    // Integers pass through, Doubles are truncated (42.9 becomes 42), and any other type or null
    // sets progress 0. SeekBar clamps values outside its range, so 150 shows as 100.
    Integer value = 0;
    if (uiValue instanceof Integer) {
      value = (Integer) uiValue;
    }
    else if (uiValue instanceof Double) {
      value = (int) ((double)uiValue);
    }
    seekbar.setProgress(value);
  }

  /**** Getter */

  public ConstraintLayout getLayout() {
    return layout;
  }

  public TextView getLeftText() {
    return leftText;
  }

  public TextView getRightText() {
    return rightText;
  }

  public View getDivider() {
    return divider;
  }

  public SeekBar getSeekbar() {
    return seekbar;
  }

  @Override
  public void onDeviceDatapointsUpdated(List<ADDatapoint> updatedDatapoints, ADDevice apiDevice) {
    if (!shouldUpdateUiWhenDpChanged) {
      return;
    }
  }
}
