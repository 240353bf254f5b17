/*
 * Connects a ColorAndSaturationPickerBlock to its eight child views and later releases them. The
 * constructor finds each view by id under a source view and writes it into the block's
 * package-visible fields, so ButterKnife.bind fills them before the block's constructor configures
 * the seek bars. unbind nulls every field and may run only once.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColorAndSaturationPickerBlock_ViewBinding implements Unbinder {
  private ColorAndSaturationPickerBlock target;

  public ColorAndSaturationPickerBlock_ViewBinding(ColorAndSaturationPickerBlock target) {
    // The block itself is the search root, so its layout must already be inflated into it.
    this(target, target);
  }

  public ColorAndSaturationPickerBlock_ViewBinding(ColorAndSaturationPickerBlock target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is missing or the
    // view is not the stated class; such a failure aborts building the block.
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_color_and_saturation_picker_layout, "field 'layout'", ConstraintLayout.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.module_color_and_saturation_picker_block_color_text, "field 'leftText'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.module_color_and_saturation_picker_block_top_divider, "field 'divider'");
    target.selectedColor = Utils.findRequiredViewAsType(source, R.id.module_color_and_saturation_picker_block_selected_color_image, "field 'selectedColor'", CircleImageView.class);
    target.colorSeekbar = Utils.findRequiredViewAsType(source, R.id.module_color_and_saturation_picker_block_color_seekbar, "field 'colorSeekbar'", SeekBar.class);
    target.saturationSeekbar = Utils.findRequiredViewAsType(source, R.id.module_color_and_saturation_picker_block_saturation_seekbar, "field 'saturationSeekbar'", SeekBar.class);
    target.brightnessSeekbar = Utils.findRequiredViewAsType(source, R.id.module_color_and_saturation_picker_block_brightness_seekbar, "field 'brightnessSeekbar'", SeekBar.class);
    target.brightnessPercentageText = Utils.findRequiredViewAsType(source, R.id.module_color_and_saturation_picker_block_brightness_percentage_text, "field 'brightnessPercentageText'", TextView.class);
  }

  @Override
  public void unbind() {
    ColorAndSaturationPickerBlock target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the block's references to its child views.
    target.layout = null;
    target.leftText = null;
    target.divider = null;
    target.selectedColor = null;
    target.colorSeekbar = null;
    target.saturationSeekbar = null;
    target.brightnessSeekbar = null;
    target.brightnessPercentageText = null;
  }
}
