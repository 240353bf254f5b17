/*
 * Connects a LabelLabelBlock to its four child views by required id lookups under a source view,
 * and releases them in unbind. The single-argument form treats the block as its own source. A
 * missing or wrongly typed child makes construction throw with the field's name.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class LabelLabelBlock_ViewBinding implements Unbinder {
  private LabelLabelBlock target;

  public LabelLabelBlock_ViewBinding(LabelLabelBlock target) {
    this(target, target);
  }

  public LabelLabelBlock_ViewBinding(LabelLabelBlock target, View source) {
    this.target = target;

    target.leftLabel = Utils.findRequiredViewAsType(source, R.id.module_label_label_block_left_label, "field 'leftLabel'", TextView.class);
    target.rightLabel = Utils.findRequiredViewAsType(source, R.id.module_label_label_block_right_label, "field 'rightLabel'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.module_label_label_block_top_divider, "field 'divider'");
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_label_label_block, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LabelLabelBlock target = this.target;
    // target is nulled below, so calling unbind twice on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the block's getters and datapoint handler see null fields.
    target.leftLabel = null;
    target.rightLabel = null;
    target.divider = null;
    target.layout = null;
  }
}
