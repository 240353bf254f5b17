/*
 * Lets the user pick a color as hue, saturation and brightness on three seek bars, with a round
 * swatch showing the choice. setUiValue splits a packed RGB int into HSV and moves the bars, and
 * getUiValue rebuilds an RGB int from their progress; hue and saturation use a 0 to 1000 scale,
 * brightness 0 to 100. The hue bar is painted as a rainbow at a given saturation and the
 * saturation bar as a white-to-hue gradient. The swatch and saturation gradient refresh only when
 * colorProgressChanged or saturationProgressChanged is called, or through setColorsByRGB.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.MyUtils.Log;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceDatapointSubscriber;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ColorAndSaturationPickerBlock extends GeneralBlock implements ADDeviceDatapointSubscriber {

  private static final String TAG = "ColorAndSaturationPickerBlock";


  @BindView(R.id.module_color_and_saturation_picker_block_top_divider)
  View divider;

  @BindView(R.id.module_color_and_saturation_picker_layout)
  ConstraintLayout layout;

  @BindView(R.id.module_color_and_saturation_picker_block_color_text)
  TextView leftText;

  @BindView(R.id.module_color_and_saturation_picker_block_selected_color_image)
  CircleImageView selectedColor;

  @BindView(R.id.module_color_and_saturation_picker_block_color_seekbar)
  SeekBar colorSeekbar;

  @BindView(R.id.module_color_and_saturation_picker_block_saturation_seekbar)
  SeekBar saturationSeekbar;

  @BindView(R.id.module_color_and_saturation_picker_block_brightness_seekbar)
  SeekBar brightnessSeekbar;

  @BindView(R.id.module_color_and_saturation_picker_block_brightness_percentage_text)
  TextView brightnessPercentageText;

  /**
   * Maximum for the hue and saturation bars; a float so the progress divisions below stay
   * fractional. Progress 500 maps to hue 180 or saturation 0.5.
   */
  private float maxProgress = 1000;

  /**
   * Maximum for the brightness bar, which is also the percent scale shown beside it.
   */
  private float brightnessMaxProgress = 100;

  /**
   * Read by dpToPixels in the gradient builders for corner radii.
   */
  Context context;
  public ColorAndSaturationPickerBlock(Context context) {
    super(context);

    LayoutInflater.from(context)
      .inflate(R.layout.module_color_and_saturation_picker_block, this, true);

    ButterKnife.bind(this);

    Log.i(TAG, "checkpoint one");

    // Must be assigned before the next call, which reads context through dpToPixels.
    this.context = context;

    // Full saturation paints the hue bar with the vivid rainbow by default.
    setColorSeekbarColorBySaturation(1f);

    // One resized bitmap backs two separate BitmapDrawables, one per bar.
    Bitmap thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_seekbar_thumb);
    int thumbSizePx = (int) Utils.dpToPixels(context, 30);
    thumbBitmap = Utils.getResizedBitmap(thumbBitmap, thumbSizePx, thumbSizePx);
    colorSeekbar.setThumb(new BitmapDrawable(getResources(), thumbBitmap));
    saturationSeekbar.setThumb(new BitmapDrawable(getResources(), thumbBitmap));

    colorSeekbar.setMax((int) maxProgress);
    saturationSeekbar.setMax((int) maxProgress);

    Bitmap thumbBitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.seekbar_circle);
    thumbBitmap2 = Utils.getResizedBitmap(thumbBitmap2, (int) Utils.dpToPixels(context, 25),(int) Utils.dpToPixels(context, 25));
    brightnessSeekbar.setThumb(new BitmapDrawable(getResources(), thumbBitmap2));

    brightnessSeekbar.setMax((int) brightnessMaxProgress);
  }

  public ConstraintLayout getLayout() {
    return layout;
  }

  public TextView getLeftText() {
    return leftText;
  }

  public View getDivider() {
    return divider;
  }

  public SeekBar getColorSeekbar() {
    return colorSeekbar;
  }

  public SeekBar getSaturationSeekbar() {
    return saturationSeekbar;
  }

  public TextView getBrightnessPercentageText() {
    return brightnessPercentageText;
  }

  @Override
  public void setShowDivider(boolean show) {
    divider.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void setOperatable(boolean canOperate) {
    // Dims the block to 30% opacity when disabled, and the three bars stop taking touches.
    layout.setAlpha(canOperate ? 1f : 0.3f);

    brightnessSeekbar.setEnabled(canOperate);
    saturationSeekbar.setEnabled(canOperate);
    colorSeekbar.setEnabled(canOperate);
  }

  @Override
  public Object getUiValue() {
    return getCurrentColorWithV();
  }

  @Override
  public void setUiValue(Object uiValue) {
    // uiValue must be a boxed Integer holding a packed RGB value; any other type fails this cast.
    int rgb = (int) uiValue;
    setColorsByRGB(rgb);
  }

  public SeekBar getBrightnessSeekbar() {
    return brightnessSeekbar;
  }

  @Override
  public void onDeviceDatapointsUpdated(List<ADDatapoint> updatedDatapoints, ADDevice apiDevice) {
    if (!shouldUpdateUiWhenDpChanged) {
      return;
    }
  }

  public void setColorsByRGB(int rgb) {
    // Only the low 24 bits are read, so any alpha byte is dropped. For example 0xFF8000 gives r
    // 255, g 128, b 0.
    int red = (rgb >> 16) & 0xff;
    int green = (rgb >> 8) & 0xff;
    int blue = rgb & 0xff;

    Log.i(TAG, String.format("r: %d, g:%d, b:%d", red, green, blue));
    float[] hsvs = new float[3];
    // For that example RGBToHSV gives h about 30.1, s 1 and v 1.
    Color.RGBToHSV(red, green, blue, hsvs);
    float h = hsvs[0];
    float s = hsvs[1];
    float v = hsvs[2];

    // The swatch always uses V 1, so it shows hue and saturation whatever the brightness bar
    // holds.
    selectedColor.setImageDrawable(new ColorDrawable(Color.HSVToColor(new float[] { h, s, 1f })));

    Log.i(TAG, String.format("h: %f, s:%f, v:%f", h, s, v));

    // Hue 30.1 becomes 30.1/360*1000, truncated to progress 83; s 1 gives 1000; v 1 gives
    // brightness 100 and the text "100%".
    colorSeekbar.setProgress((int) (h/360.0 * maxProgress));
    saturationSeekbar.setProgress((int) (s* maxProgress));
    brightnessSeekbar.setProgress((int) (v * brightnessMaxProgress));
    brightnessPercentageText.setText((int) (v * brightnessMaxProgress) + "%");

     
    // Rebuilds the saturation gradient for the new hue; the hue bar's rainbow is left as it was.
    setSaturationSeekbarColorByHue(h);
  }

  public void colorProgressChanged() {
    // Hue bar progress p maps back to hue p/1000*360, so 250 gives 90, which also drives the
    // saturation gradient below.
    int color = getCurrentColorWithoutV();
    selectedColor.setImageDrawable(new ColorDrawable(color));

    setSaturationSeekbarColorByHue(1f * colorSeekbar.getProgress() / maxProgress * 360);
  }

  public void saturationProgressChanged() {
    int color = getCurrentColorWithoutV();
    selectedColor.setImageDrawable(new ColorDrawable(color));
  }

  /**
   * Combines all three bars; brightness gets 0.01 added, so progress 50 yields V 0.51 and progress
   * 0 yields V 0.01.
   */
  public int getCurrentColorWithV() {
    int color = Color.HSVToColor(new float[] {
      1f * colorSeekbar.getProgress() / maxProgress * 360,
      1f * saturationSeekbar.getProgress() / maxProgress,
      1f * brightnessSeekbar.getProgress() / brightnessMaxProgress + 0.01f
    });
    return color;
  }

  /**
   * Same conversion with V fixed at 1, giving the swatch color.
   */
  public int getCurrentColorWithoutV() {
    int color = Color.HSVToColor(new float[] {
      1f * colorSeekbar.getProgress() / maxProgress * 360,
      1f * saturationSeekbar.getProgress() / maxProgress,
      1f
    });
    return color;
  }

  public void setSaturationSeekbarColorByHue(float currentHue) {
    // The gradient runs from white at saturation 0 to the pure hue at saturation 1, matching the
    // bar's 0 to 1000 range.
    float[] startHsvs = new float[] {currentHue, 0f, 1f};
    // end is the color at when the saturationProgress is maxed
    float[] endHsvs = new float[] {currentHue, 1f, 1f};

    int[] colorsArray = new int[]{Color.HSVToColor(startHsvs), Color.HSVToColor(endHsvs)};

    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorsArray);
    gradientDrawable.setCornerRadius(Utils.dpToPixels(context, 6));
    // The old drawable's bounds are copied onto the new gradient so it takes the same rectangle
    // the bar was already drawing into.
    Rect oldProgressBounds = saturationSeekbar.getProgressDrawable().getBounds();
    saturationSeekbar.setProgressDrawable(gradientDrawable);
    saturationSeekbar.getProgressDrawable().setBounds(oldProgressBounds);

    Log.i(TAG, "saturation seekbar height: " + saturationSeekbar.getHeight());
  }

  public void setColorSeekbarColorBySaturation(float saturation) {

    // start is the leftmost color of the seekbar
    ArrayList<Integer> colors = new ArrayList<>();
    // 36 stops at hues 0, 10 through 350, each at brightness 1 and the given saturation, spread
    // evenly from left to right.
    for (int i = 0; i < 36; i++) {
      float[] startHsvs = new float[] {1f * 10 * i, saturation, 1f};
      colors.add(Color.HSVToColor(startHsvs));
    }


    // The Integer list is unboxed into the int array that GradientDrawable takes.
    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors.stream().mapToInt(i -> i).toArray());
    gradientDrawable.setCornerRadius(Utils.dpToPixels(context, 6));
    colorSeekbar.setProgressDrawable(gradientDrawable);
  }
}
