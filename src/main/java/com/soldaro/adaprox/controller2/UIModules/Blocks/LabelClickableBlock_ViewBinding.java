/*
 * Assigns the label, divider, right arrow and row layout of a LabelClickableBlock from required
 * lookups under a source view, and nulls them on unbind. A missing id fails during binding, with
 * the field name in the message.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class LabelClickableBlock_ViewBinding implements Unbinder {
  private LabelClickableBlock target;

  @UiThread
  public LabelClickableBlock_ViewBinding(LabelClickableBlock target) {
    // The block itself is the lookup root.
    this(target, target);
  }

  @UiThread
  public LabelClickableBlock_ViewBinding(LabelClickableBlock target, View source) {
    this.target = target;

    target.leftLabel = Utils.findRequiredViewAsType(source, R.id.module_label_clickable_block_left_label, "field 'leftLabel'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.module_label_clickable_block_top_divider, "field 'divider'");
    // The arrow must be an ImageView, as findRequiredViewAsType checks its class.
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.module_label_clickable_block_right_arrow, "field 'rightArrow'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_label_clickable_block, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelClickableBlock target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftLabel = null;
    target.divider = null;
    target.rightArrow = null;
    // With all four fields cleared, the block keeps no references to its children.
    target.layout = null;
  }
}
