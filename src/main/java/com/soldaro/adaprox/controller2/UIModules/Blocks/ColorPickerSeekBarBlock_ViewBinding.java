/*
 * Looks up the five child views of a ColorPickerSeekBarBlock by id and stores them in its fields,
 * then clears them on unbind, which may be called just once.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class ColorPickerSeekBarBlock_ViewBinding implements Unbinder {
  private ColorPickerSeekBarBlock target;

  public ColorPickerSeekBarBlock_ViewBinding(ColorPickerSeekBarBlock target) {
    // The block serves as both target and search root, so its layout must already be inflated.
    this(target, target);
  }

  public ColorPickerSeekBarBlock_ViewBinding(ColorPickerSeekBarBlock target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // class.
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_color_picker_seekbar_layout, "field 'layout'", ConstraintLayout.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.module_color_picker_seekbar_block_left_text, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.module_color_picker_seekbar_block_right_text, "field 'rightText'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.module_color_picker_seekbar_block_top_divider, "field 'divider'");
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.module_color_picker_seekbar_block_seekbar2, "field 'seekbar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    ColorPickerSeekBarBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat unbind throw.
    this.target = null;

    target.layout = null;
    target.leftText = null;
    target.rightText = null;
    target.divider = null;
    target.seekbar = null;
  }
}
