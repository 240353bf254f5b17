/*
 * Connects SeekbarBlock's two labels, divider, layout and seekbar fields to views in its inflated
 * layout, and clears them on unbind.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class SeekbarBlock_ViewBinding implements Unbinder {
  private SeekbarBlock target;

  @UiThread
  public SeekbarBlock_ViewBinding(SeekbarBlock target) {
    // The block serves as both target and search root, since its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public SeekbarBlock_ViewBinding(SeekbarBlock target, View source) {
    this.target = target;

    // Each required lookup throws on a missing id or wrong view class, so SeekbarBlock's fields
    // are never left null after binding.
    target.leftText = Utils.findRequiredViewAsType(source, R.id.module_seekbar_block_left_text, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.module_seekbar_block_right_text, "field 'rightText'", TextView.class);
    // The divider is taken as a plain View with no type check.
    target.divider = Utils.findRequiredView(source, R.id.module_seekbar_block_top_divider, "field 'divider'");
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_seekbar_layout, "field 'layout'", ConstraintLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.module_seekbar_block_seekbar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekbarBlock target = this.target;
    // unbind works once; a second call throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.rightText = null;
    target.divider = null;
    target.layout = null;
    target.seekBar = null;
  }
}
