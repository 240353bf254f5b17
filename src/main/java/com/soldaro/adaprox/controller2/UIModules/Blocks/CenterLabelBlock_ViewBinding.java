/*
 * Fills and clears the view fields of a CenterLabelBlock: the constructor looks each view up by id
 * under a source view and stores it on the block, and unbind nulls them once, refusing a second
 * call.
 */
package com.soldaro.adaprox.controller2.UIModules.Blocks;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldaro.adaprox.controller2.R;

public class CenterLabelBlock_ViewBinding implements Unbinder {
  private CenterLabelBlock target;

  public CenterLabelBlock_ViewBinding(CenterLabelBlock target) {
    // The block itself is the search root, so its layout must already be inflated into it.
    this(target, target);
  }

  public CenterLabelBlock_ViewBinding(CenterLabelBlock target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // class.
    target.centerLabel = Utils.findRequiredViewAsType(source, R.id.module_center_label_block_center_label, "field 'centerLabel'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.module_center_label_block_top_divider, "field 'divider'");
    target.layout = Utils.findRequiredViewAsType(source, R.id.module_center_label_block, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CenterLabelBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeat unbind throw.
    this.target = null;

    target.centerLabel = null;
    target.divider = null;
    target.layout = null;
  }
}
