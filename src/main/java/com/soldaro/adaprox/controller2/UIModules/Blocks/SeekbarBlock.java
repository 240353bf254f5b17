/*
 * Shows a seekbar row with left and right labels and a top divider, and acts as a GeneralBlock
 * that a device datapoint can drive. The constructors inflate and bind the layout and give the
 * seekbar a 25 dp round thumb; the attribute constructor also applies the texts, colors, divider
 * and starting progress. getUiValue and setUiValue read and write the progress directly, and
 * device datapoint updates move it when the block allows UI updates.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapoint;
import com.soldaro.adaprox.controller2.ADDatapoint.ADDatapointValue;
import com.soldaro.adaprox.controller2.MyUtils.Utils;
import com.soldaro.adaprox.controller2.R;
import com.soldaro.adaprox.controller2.V3ADDevice.ADDevice;
import com.soldaro.adaprox.controller2.V3UI.Subscribers.ADDeviceDatapointSubscriber;

import java.util.List;

public class SeekbarBlock extends GeneralBlock implements ADDeviceDatapointSubscriber
{
  @BindView(R.id.module_seekbar_block_left_text)
  TextView leftText;
  @BindView(R.id.module_seekbar_block_right_text)
  TextView rightText;
  @BindView(R.id.module_seekbar_block_top_divider)
  View divider;
  @BindView(R.id.module_seekbar_layout)
  ConstraintLayout layout;
  @BindView(R.id.module_seekbar_block_seekbar)
  SeekBar seekBar;

  public SeekbarBlock(Context context)
  {
    super(context);

    LayoutInflater.from(context).inflate(R.layout.module_seekbar_block, this, true);

    ButterKnife.bind(this);
    // Only the code-built constructor sets full width and wrap-content height; the attribute
    // constructor takes its size from XML.
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.seekbar_circle);

    // Converting 25 dp to pixels keeps the thumb the same physical size on any screen density, and
    // the bitmap is scaled to that square.
    int size = (int) Utils.dpToPixels(context, 25);

    bitmap = Utils.getResizedBitmap(bitmap, size, size);

    seekBar.setThumb(new BitmapDrawable(getResources(), bitmap));
  }

  public SeekbarBlock(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.module_seekbar_block, this, true);

    ButterKnife.bind(this);

    // Indices 0 to 6 are positions in R.styleable.SeekbarBlock, so they must follow the declared
    // attribute order.
    TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SeekbarBlock, 0, 0);

    try
    {
      String leftTextString = styledAttributes.getString(2);

      // An empty or absent string keeps the text already set in the layout.
      if (leftTextString != null && !leftTextString.isEmpty())
        leftText.setText(leftTextString);

      String rightTextString = styledAttributes.getString(5);

      if (rightTextString != null && !rightTextString.isEmpty())
        rightText.setText(rightTextString);

      int leftTextColor = styledAttributes.getColor(1, -9999);
      int rightTextColor = styledAttributes.getColor(4, -9999);

      if (leftTextColor != -9999)
        leftText.setTextColor(leftTextColor);
      if (rightTextColor != -9999)
        rightText.setTextColor(rightTextColor);

      boolean isShowDivider = styledAttributes.getBoolean(0, true);
      divider.setVisibility(isShowDivider ? VISIBLE : INVISIBLE);

      // -9999 marks an unset color for the text colors and this background alike.
      int color = styledAttributes.getColor(3, -9999);
      if (color != -9999)
        layout.setBackgroundColor(color);

      // Without the attribute the bar starts at 0.
      int defaultProgress = styledAttributes.getInt(6, 0);
      seekBar.setProgress(defaultProgress);
    } finally
    {
      styledAttributes.recycle();
    }

    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.seekbar_circle);

    int size = (int) Utils.dpToPixels(context, 25);

    bitmap = Utils.getResizedBitmap(bitmap, size, size);

    seekBar.setThumb(new BitmapDrawable(getResources(), bitmap));
  }

  @Override
  public void setShowDivider(boolean showDivider)
  {
    divider.setVisibility(showDivider ? VISIBLE : View.INVISIBLE);
  }

  @Override
  public void setOperatable(boolean operatable)
  {
    // A disabled block is dimmed to 30% opacity, and the seekbar stops accepting touches.
    layout.setAlpha(operatable ? 1f : 0.3f);

    seekBar.setEnabled(operatable);
  }

  @Override
  public Object getUiValue()
  {
    // Returns the current progress boxed as an Integer.
    return seekBar.getProgress();
  }

  @Override
  public void setUiValue(Object value)
  {
    // A Double is truncated, so 42.9 becomes 42; any other type must be an Integer, otherwise the
    // cast throws, and a null value throws when it is unboxed.
    if (value instanceof Double)
      seekBar.setProgress(((Double) value).intValue());
    else
      seekBar.setProgress((Integer) value);
  }

  public View getDivider()
  {
    return divider;
  }

  public TextView getLeftText()
  {
    return leftText;
  }

  public TextView getRightText()
  {
    return rightText;
  }

  public ConstraintLayout getLayout()
  {
    return layout;
  }

  public SeekBar getSeekBar()
  {
    return seekBar;
  }

  @Override
  public void onDeviceDatapointsUpdated(List<ADDatapoint> datapoints, ADDevice device)
  {
    // shouldUpdateUiWhenDpChanged and datapoint are inherited fields; updates are dropped entirely
    // while the flag is false.
    if(!shouldUpdateUiWhenDpChanged)
      return;

    for(ADDatapoint datapoint : datapoints)
    {
      // Matching is by reference identity, so only the same datapoint object updates the bar, not
      // an equal copy.
      if(datapoint == this.datapoint)
      {
        ADDatapointValue value = (ADDatapointValue) datapoint;

        // The percentage is scaled by 100 and truncated toward zero: 0.5 gives 50 and 0.999 gives
        // 99. A matching datapoint that is not an ADDatapointValue throws on the cast.
        seekBar.setProgress((int) (100.0*value.getPercentage()));
      }
    }
  }
}
