/*
 * Assigns the five view fields of a LabelLabelClickableBlock from required id lookups under a
 * source view, and nulls them in unbind. blockContainer and context are not touched here, because
 * they are set by the block itself. Using the block as the source is the default path taken by
 * ButterKnife.bind(this). A layout missing any of the ids fails at bind time with an error naming
 * the field.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class LabelLabelClickableBlock_ViewBinding implements Unbinder {
  private LabelLabelClickableBlock target;

  public LabelLabelClickableBlock_ViewBinding(LabelLabelClickableBlock target) {
    this(target, target);
  }

  public LabelLabelClickableBlock_ViewBinding(LabelLabelClickableBlock target, View source) {
    this.target = target;

    target.leftLabel = Utils.findRequiredViewAsType(source, R.id.module_label_label_clickable_block_left_label, "field 'leftLabel'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.module_label_label_clickable_block_right_label, "field 'rightLabel'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.module_label_label_clickable_block_top_divider, "field 'divider'");
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.module_label_label_clickable_block_right_arrow, "field 'rightArrow'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_label_label_clickable_block, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LabelLabelClickableBlock target = this.target;
    // Clearing target on the first call makes any later unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbound, setUiValue, getUiValue and the datapoint handler would dereference null
    // fields.
    target.leftLabel = null;
    target.rightLabel = null;
    target.divider = null;
    target.rightArrow = null;
    target.layout = null;
  }
}
