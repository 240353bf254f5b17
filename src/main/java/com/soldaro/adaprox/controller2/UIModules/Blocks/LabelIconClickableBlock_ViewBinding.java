/*
 * Fills the ButterKnife fields of a LabelIconClickableBlock by looking up each child id under a
 * source view, and clears them again in unbind. The one-argument constructor uses the block itself
 * as the source, which is the case ButterKnife.bind(this) leads to. Every lookup is required, so a
 * layout that lacks any of the five ids fails at bind time with an error naming the field.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class LabelIconClickableBlock_ViewBinding implements Unbinder {
  private LabelIconClickableBlock target;

  public LabelIconClickableBlock_ViewBinding(LabelIconClickableBlock target) {
    this(target, target);
  }

  public LabelIconClickableBlock_ViewBinding(LabelIconClickableBlock target, View source) {
    this.target = target;

    target.leftLabel = Utils.findRequiredViewAsType(source, R.id.module_label_icon_clickable_block_left_label, "field 'leftLabel'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.module_label_icon_clickable_block_top_divider, "field 'divider'");
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.module_label_icon_clickable_block_right_arrow, "field 'rightArrow'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.module_label_icon_clickable_block_icon, "field 'icon'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_label_icon_clickable_block, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LabelIconClickableBlock target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the block's references to its child views; the getters return null
    // after this.
    target.leftLabel = null;
    target.divider = null;
    target.rightArrow = null;
    target.icon = null;
    target.layout = null;
  }
}
